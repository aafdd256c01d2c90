/*
 * Supplies fragment_guide2 as this page's layout through getContentId and adds no other behaviour.
 */
package com.homework.fw.gfz.ui.fragment.guide;

import com.homework.fw.gfz.R;
import com.homework.fw.gfz.ui.base.BaseFragment;

public class Guide2Fragment extends BaseFragment {

    @Override
    protected int getContentId() {
        return R.layout.fragment_guide2;
    }

}
