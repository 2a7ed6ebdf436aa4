/*
 * Base for the setup screens: onCreateView inflates the subclass's layout(), binds its views,
 * records the host SetupActivity with a new S for it, then calls setActionBar and init in that
 * order before returning the view; onDestroyView releases the bindings.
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

import sollebex.nikunj.nicklock.ui.SetupActivity;
import sollebex.nikunj.nicklock.util.S;

public abstract  class SetupBaseFragment extends Fragment {
    protected View fragment_view;
    protected Unbinder unbinder;
    protected SetupActivity activity;
    protected S s;


    public SetupBaseFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragment_view = inflater.inflate(layout(),container,false);
        unbinder = ButterKnife.bind(this, fragment_view);
        // activity and s stay null when the host is not a SetupActivity, although subclasses use
        // both.
        if (getActivity()instanceof SetupActivity) {
            activity = (SetupActivity) getActivity();
            s= new S(getActivity());
        }
        // Both hooks run after binding, so subclasses may use their view fields in them.
        setActionBar();
        init(savedInstanceState);
        return fragment_view;
    }

    protected abstract void setActionBar();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }



    protected abstract void init(@Nullable Bundle savedInstanceState);

    protected abstract int layout();



}
