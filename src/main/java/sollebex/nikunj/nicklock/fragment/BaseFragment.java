/*
 * Gives each screen the same lifecycle. onCreateView inflates the subclass's layout(), binds its
 * annotated views, picks up the host MainActivity and a new S, and then calls setActionBar and
 * init, in that order. onDestroyView releases the bindings, so subclasses can rely on their bound
 * views only from init until the view is destroyed.
 */
package sollebex.nikunj.nicklock.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import sollebex.nikunj.nicklock.MainActivity;
import sollebex.nikunj.nicklock.util.S;

public abstract class BaseFragment extends Fragment {

    protected MainActivity activity;
    protected Unbinder unbinder;
    protected View fragment_view;
    protected S s;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        fragment_view = inflater.inflate(layout(), container, false);

        // Binding has to come before init, because init reads the bound fields.
        unbinder = ButterKnife.bind(this, fragment_view);

        // Subclasses use activity and s in init, so they need a MainActivity host; under any other
        // host both stay null.
        if (getActivity() instanceof MainActivity) {
            activity = (MainActivity) getActivity();
            s=new S(getActivity());
        }
        setActionBar();
        init(savedInstanceState);
        return fragment_view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the view is torn down; a later onCreateView binds them
        // again.
        unbinder.unbind();
    }

    protected abstract void setActionBar();

    protected abstract int layout();

    protected abstract void init(@Nullable Bundle savedInstanceState);

}
