/*
 * Callback that reports a click on an IntruderAdapter row through its view holder and position.
 */
package sollebex.nikunj.nicklock.interfaces;

import sollebex.nikunj.nicklock.adapter.IntruderAdapter;

public interface IntruderClickListener {

    public void onintruderClicked(IntruderAdapter.Viewholder viewholder,int position);

}
