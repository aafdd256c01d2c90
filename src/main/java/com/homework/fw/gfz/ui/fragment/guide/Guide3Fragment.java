/*
 * Guide page that shows fragment_guide3; its cl_enter view, bound through @OnClick, starts
 * MainActivity and then finishes the hosting activity.
 */
package com.homework.fw.gfz.ui.fragment.guide;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.homework.fw.gfz.R;
import com.homework.fw.gfz.ui.activity.MainActivity;
import com.homework.fw.gfz.ui.base.BaseFragment;

public class Guide3Fragment extends BaseFragment {

    @Override
    protected int getContentId() {
        return R.layout.fragment_guide3;
    }

    @OnClick(R.id.cl_enter)
    public void setOnClick(View view){
        startActivity(new Intent(getActivity(), MainActivity.class));
        // Finishing the host takes the guide off the back stack, so pressing Back from
        // MainActivity does not return here.
        getActivity().finish();
    }
}
