// Stand-in for Material Menu (com.balysv.materialmenu): the interface of the menu icon views, written for this app.
package com.balysv.materialmenu;

public interface MaterialMenu {
    void animateIconState(MaterialMenuDrawable.IconState state);
}
