/*
 * Builds a screen whose whole content is one FrameLayout, after passing a long run of drawable,
 * layout and animation resources through the framework calls that load them. onCreate runs the
 * base setup, creates the frame layout through initContentView, and then hands the result of
 * buildLayout to setContentView. buildLayout depends on that order because it works on the
 * rootLayout field. Its own setContentView calls are replaced by the one in onCreate that runs
 * after it returns.
 */
package com.valrabex.bt.activity.setting;

import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.valrabex.bt.AnimRes;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.activity.aframe.BtActivity;

public class BaiChuanYwActivity extends BtActivity{
	/**
	 * Assigned in initContentView and returned by buildLayout; it stays null until initContentView
	 * has run, so any use before that throws NullPointerException.
	 */
	private FrameLayout rootLayout;
    /**
     * Has no body, so this screen adds nothing to the title area in this hook.
     */
    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initContentView() {
        rootLayout = new FrameLayout(this);
    }

    /**
     * Has no body; this screen loads no data in this hook.
     */
    @Override
    protected void initData() {
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called here explicitly so rootLayout is assigned before buildLayout reads it on the next
        // line.
        initContentView();
        // Runs after buildLayout has returned, so it replaces whatever content buildLayout's own
        // setContentView calls inflated, and the frame layout is what ends up on screen.
        setContentView(buildLayout());
    }

    // Touches each listed resource once; only the last background stays set.
    private FrameLayout buildLayout() {
        // Each call resolves its id through the view's context, so every listed drawable id must
        // exist in the app's resources or the call throws Resources.NotFoundException.
        rootLayout.setBackgroundResource(DrawableIds.du);
        rootLayout.setBackgroundResource(DrawableIds.ar);
        rootLayout.setBackgroundResource(DrawableIds.at);


        rootLayout.setBackgroundResource(DrawableIds.m);
        rootLayout.setBackgroundResource(DrawableIds.r);
        rootLayout.setBackgroundResource(DrawableIds.av);
        rootLayout.setBackgroundResource(DrawableIds.aw);

        rootLayout.setBackgroundResource(DrawableIds.ax);
        rootLayout.setBackgroundResource(DrawableIds.ay);
        rootLayout.setBackgroundResource(DrawableIds.az);
        rootLayout.setBackgroundResource(DrawableIds.aA);

        rootLayout.setBackgroundResource(DrawableIds.aL);
        rootLayout.setBackgroundResource(DrawableIds.aO);
        rootLayout.setBackgroundResource(DrawableIds.aP);
        rootLayout.setBackgroundResource(DrawableIds.aQ);

        rootLayout.setBackgroundResource(DrawableIds.aR);
        rootLayout.setBackgroundResource(DrawableIds.aS);
        rootLayout.setBackgroundResource(DrawableIds.aT);
        rootLayout.setBackgroundResource(DrawableIds.aU);
        rootLayout.setBackgroundResource(DrawableIds.aB);
        rootLayout.setBackgroundResource(DrawableIds.aC);

        rootLayout.setBackgroundResource(DrawableIds.aD);
        rootLayout.setBackgroundResource(DrawableIds.aE);
        rootLayout.setBackgroundResource(DrawableIds.aF);
        rootLayout.setBackgroundResource(DrawableIds.aG);
        rootLayout.setBackgroundResource(DrawableIds.aH);
        rootLayout.setBackgroundResource(DrawableIds.aI);
        rootLayout.setBackgroundResource(DrawableIds.aJ);
        rootLayout.setBackgroundResource(DrawableIds.aK);

        rootLayout.setBackgroundResource(DrawableIds.aM);
        rootLayout.setBackgroundResource(DrawableIds.aN);
        rootLayout.setBackgroundResource(DrawableIds.aV);
        rootLayout.setBackgroundResource(DrawableIds.aX);
        rootLayout.setBackgroundResource(DrawableIds.aY);
        rootLayout.setBackgroundResource(DrawableIds.aZ);
        rootLayout.setBackgroundResource(DrawableIds.ba);
        rootLayout.setBackgroundResource(DrawableIds.bb);
        rootLayout.setBackgroundResource(DrawableIds.bc);
        rootLayout.setBackgroundResource(DrawableIds.bd);

        rootLayout.setBackgroundResource(DrawableIds.be);
        rootLayout.setBackgroundResource(DrawableIds.aW);
        rootLayout.setBackgroundResource(DrawableIds.bf);
        rootLayout.setBackgroundResource(DrawableIds.bm);
        rootLayout.setBackgroundResource(DrawableIds.bn);
        rootLayout.setBackgroundResource(DrawableIds.bo);
        rootLayout.setBackgroundResource(DrawableIds.bp);
        rootLayout.setBackgroundResource(DrawableIds.bq);
        rootLayout.setBackgroundResource(DrawableIds.br);
        rootLayout.setBackgroundResource(DrawableIds.bs);

        rootLayout.setBackgroundResource(DrawableIds.bt);
        rootLayout.setBackgroundResource(DrawableIds.bg);
        rootLayout.setBackgroundResource(DrawableIds.bh);
        rootLayout.setBackgroundResource(DrawableIds.bi);
        rootLayout.setBackgroundResource(DrawableIds.bj);
        rootLayout.setBackgroundResource(DrawableIds.bk);
        rootLayout.setBackgroundResource(DrawableIds.bl);
        rootLayout.setBackgroundResource(DrawableIds.bu);
        rootLayout.setBackgroundResource(DrawableIds.bA);
        rootLayout.setBackgroundResource(DrawableIds.bB);

        rootLayout.setBackgroundResource(DrawableIds.bC);
        rootLayout.setBackgroundResource(DrawableIds.bD);
        rootLayout.setBackgroundResource(DrawableIds.bE);
        rootLayout.setBackgroundResource(DrawableIds.bF);
        rootLayout.setBackgroundResource(DrawableIds.bG);
        rootLayout.setBackgroundResource(DrawableIds.bH);
        rootLayout.setBackgroundResource(DrawableIds.bv);
        rootLayout.setBackgroundResource(DrawableIds.bw);
        rootLayout.setBackgroundResource(DrawableIds.bx);

        rootLayout.setBackgroundResource(DrawableIds.by);
        rootLayout.setBackgroundResource(DrawableIds.bz);
        rootLayout.setBackgroundResource(DrawableIds.dl);

        rootLayout.setBackgroundResource(DrawableIds.W);
        rootLayout.setBackgroundResource(DrawableIds.X);
        rootLayout.setBackgroundResource(DrawableIds.cN);



        rootLayout.setBackgroundResource(DrawableIds.ab);
        rootLayout.setBackgroundResource(DrawableIds.ac);
        rootLayout.setBackgroundResource(DrawableIds.dm);
        rootLayout.setBackgroundResource(DrawableIds.Y);
        rootLayout.setBackgroundResource(DrawableIds.Z);


        rootLayout.setBackgroundResource(DrawableIds.c);
        rootLayout.setBackgroundResource(DrawableIds.g);
        rootLayout.setBackgroundResource(DrawableIds.cJ);
        rootLayout.setBackgroundResource(DrawableIds.bP);
        rootLayout.setBackgroundResource(DrawableIds.u);
        rootLayout.setBackgroundResource(DrawableIds.a);
        rootLayout.setBackgroundResource(DrawableIds.v);
        rootLayout.setBackgroundResource(DrawableIds.E);


        // These two calls end the run, so the frame layout leaves this method with DrawableIds.b
        // as its background.
        rootLayout.setBackgroundResource(DrawableIds.bL);
        rootLayout.setBackgroundResource(DrawableIds.b);

        // Each call inflates a layout into the window and replaces the content before it;
        // LayoutIds.cW stays shown only until onCreate sets rootLayout as the content once this
        // method returns.
        setContentView(LayoutIds.X);
        setContentView(LayoutIds.cW);


        // Loads and parses the animation resource, which throws Resources.NotFoundException if the
        // id is missing; no animation is started on any view here.
        AnimationUtils.loadAnimation(this, AnimRes.c);

        // Reads four layout constants into one local in turn; after the last assignment id holds
        // LayoutIds.X, the same layout inflated above.
        int id = LayoutIds.aV;
        id = LayoutIds.ah;
        id = LayoutIds.aP;
        id = LayoutIds.X;
        // Returns the instance held in the field, so onCreate and the field refer to one view.
        return rootLayout;
    }
	
}
