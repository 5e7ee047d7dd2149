/*
 * Shows one of two fixed introduction texts in a single TextView, chosen by a type string carried
 * in the fragment's arguments. newInstance stores the type in a Bundle, onCreateView inflates the
 * layout and binds tvIntroduce, and onViewCreated then calls updateIntroduce to pick and set the
 * text. Binding has to come first, because updateIntroduce writes to tvIntroduce.
 */
package com.quaranex.quaranex.ui.jingangwei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;

public class IntroduceFragment extends BaseFragment {

    /**
     * Use this factory so the type survives fragment re-creation; updateIntroduce reads it back
     * under the same key.
     */
    public static IntroduceFragment newInstance(String type){

        IntroduceFragment fragment = new IntroduceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("jiangren_type_key", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.tv_introduce)
    public TextView tvIntroduce;

    //type
    public String type;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.introduce_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateIntroduce();
    }

    public final void updateIntroduce(){
        Bundle bundle = getArguments();
        // With no arguments, type keeps its current value, which starts as null.
        if (bundle != null) {
            type = bundle.getString("jiangren_type_key");
        }
        // Comparing from the literal side avoids a NullPointerException; a null or any other type
        // falls through to the second text.
        if("cdx".equals(type)){
            tvIntroduce.setText("林远舟的当代山水作品充满中国人文传统的意境气质，作品中的线条运动、色彩组织与西方艺术又产生了交集。");
        }else {
            tvIntroduce.setText("原方正集团设计总监，曾任英国皇家艺术学院研究生项目指导。2010年创办“元素”，致力于原创家具和家居产品的设计与制作。2011年开设素元木作培训，向社会大众系统地传播木工木作知识的技法。");
        }
    }

}
