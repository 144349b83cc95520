/*
 * Lists an element's crystal structures as a vertical stack of inflated cards. init looks up the
 * structures and their optional per-entry comment resources by element id, and clears the
 * container. For each structure it then inflates a card, shows either the type picture and caption
 * or a not-listed marker, fills or hides the six lattice parameters, and sets or hides the
 * comment. The comments array is read alongside the structures by index. After layout, a one-shot
 * global layout listener registered in onMeasure notifies an optional ViewMergedCallback.
 */
package net.dralalia.sand.chemistry.gui.fragments.element.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.element.Element;
import net.dralalia.sand.chemistry.general.model.element.basics.CrystalStructure;
import net.dralalia.sand.chemistry.general.model.element.references.CrystalStructureReference;
import net.dralalia.sand.chemistry.gui.fragments.element.views.interfaces.ElementCardInitInterface;
import net.dralalia.sand.chemistry.gui.fragments.element.views.interfaces.ViewMergedCallback;

public class CrystalStructureView extends FrameLayout implements ElementCardInitInterface {

    /**
     * Optional listener to notify once layout completes; it stays null until setViewMergedCallback
     * is called, and until then finished layouts notify nobody.
     */
    private ViewMergedCallback callback = null;

    public CrystalStructureView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.element_card_crystal_structure_view, this);
    }

    public CrystalStructureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.element_card_crystal_structure_view, this);
    }

    public CrystalStructureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.element_card_crystal_structure_view, this);
    }

    @Override
    public void setViewMergedCallback(ViewMergedCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows each of a, b, c, alpha, beta and gamma whose value is above -1, and hides that
     * parameter's label and value otherwise, so -1 marks one absent parameter. For example, a =
     * 3.52 with b = -1 prints "3.52" and drops the b row. The surrounding cell-params block keeps
     * whatever visibility the layout gives it.
     */
    private void fillCellParams(View view, CrystalStructure instance) {
        float a = instance.getA();
        if (a > -1f) {
            ((TextView) view.findViewById(R.id.a_value)).setText(String.valueOf(a));
        } else {
            view.findViewById(R.id.a_label).setVisibility(GONE);
            view.findViewById(R.id.a_value).setVisibility(GONE);
        }
        float b = instance.getB();
        if (b > -1f) {
            ((TextView) view.findViewById(R.id.b_value)).setText(String.valueOf(b));
        } else {
            view.findViewById(R.id.b_label).setVisibility(GONE);
            view.findViewById(R.id.b_value).setVisibility(GONE);
        }
        float c = instance.getC();
        if (c > -1f) {
            ((TextView) view.findViewById(R.id.c_value)).setText(String.valueOf(c));
        } else {
            view.findViewById(R.id.c_label).setVisibility(GONE);
            view.findViewById(R.id.c_value).setVisibility(GONE);
        }
        float alpha = instance.getAlpha();
        if (alpha > -1f) {
            ((TextView) view.findViewById(R.id.alpha_value)).setText(String.valueOf(alpha));
        } else {
            view.findViewById(R.id.alpha_label).setVisibility(GONE);
            view.findViewById(R.id.alpha_value).setVisibility(GONE);
        }
        float beta = instance.getBeta();
        if (beta > -1f) {
            ((TextView) view.findViewById(R.id.beta_value)).setText(String.valueOf(beta));
        } else {
            view.findViewById(R.id.beta_label).setVisibility(GONE);
            view.findViewById(R.id.beta_value).setVisibility(GONE);
        }
        float gamma = instance.getGamma();
        if (gamma > -1f) {
            ((TextView) view.findViewById(R.id.gamma_value)).setText(String.valueOf(gamma));
        } else {
            view.findViewById(R.id.gamma_label).setVisibility(GONE);
            view.findViewById(R.id.gamma_value).setVisibility(GONE);
        }
    }

    /**
     * Used when a structure has no cell parameters at all; it hides the whole parameter block as
     * well as every individual label and value.
     */
    private void hideCellParams(View view) {
        view.findViewById(R.id.ec_cs_cell_params).setVisibility(GONE);
        view.findViewById(R.id.a_label).setVisibility(GONE);
        view.findViewById(R.id.a_value).setVisibility(GONE);
        view.findViewById(R.id.b_label).setVisibility(GONE);
        view.findViewById(R.id.b_value).setVisibility(GONE);
        view.findViewById(R.id.c_label).setVisibility(GONE);
        view.findViewById(R.id.c_value).setVisibility(GONE);
        view.findViewById(R.id.alpha_label).setVisibility(GONE);
        view.findViewById(R.id.alpha_value).setVisibility(GONE);
        view.findViewById(R.id.beta_label).setVisibility(GONE);
        view.findViewById(R.id.beta_value).setVisibility(GONE);
        view.findViewById(R.id.gamma_label).setVisibility(GONE);
        view.findViewById(R.id.gamma_value).setVisibility(GONE);
    }

    @Override
    public void init(Element element) {
        CrystalStructure[] instances = CrystalStructureReference
                .getInstance().get(element.getId());
        LinearLayout layout = (LinearLayout) findViewById(R.id.cs_list_container);
        // Clearing first lets init run again for another element without stacking the old cards
        // above the new ones.
        layout.removeAllViews();
        // A null lookup leaves the container empty, so no cards show.
        if (instances != null) {
            Integer[] comments = CrystalStructureReference
                    .getInstance().getComments(element.getId());
            for (int i = 0; i < instances.length; i++) {
                Integer comment = null;
                // Comments may be missing or shorter than the structures; with three structures
                // and two comments, the third card gets null and its comment line is hidden.
                if (comments != null && i < comments.length) {
                    comment = comments[i];
                }
                // The container is passed only so the card gets matching layout params (attach is
                // false); addView attaches it at the end of the loop.
                View instance = LayoutInflater.from(getContext())
                        .inflate(R.layout.element_card_crystal_structure_cell_view, layout, false);
                // Unknown structures have no picture or type name, so the not-listed marker
                // replaces both.
                if (instances[i].getType() == CrystalStructure.Type.Unknown) {
                    instance.findViewById(R.id.not_listed).setVisibility(VISIBLE);
                    instance.findViewById(R.id.ec_cs_image).setVisibility(GONE);
                    instance.findViewById(R.id.ec_cs_type_caption).setVisibility(GONE);
                } else {
                    ((ImageView) instance.findViewById(R.id.ec_cs_image))
                            .setImageResource(instances[i].getType().getDrawable());
                    ((TextView) instance.findViewById(R.id.ec_cs_type_caption))
                            .setText(instances[i].getType().getName());
                }
                if (instances[i].isCellParamsPresent()) {
                    fillCellParams(instance, instances[i]);
                } else {
                    hideCellParams(instance);
                }
                // The comment is a string resource id, so the Integer unboxes into setText(int)
                // and the text is resolved from resources.
                if (comment != null) {
                    ((TextView) instance.findViewById(R.id.ec_cs_type_comment))
                            .setText(comment);
                } else {
                    instance.findViewById(R.id.ec_cs_type_comment).setVisibility(GONE);
                }
                layout.addView(instance);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each measure pass registers a fresh listener that removes itself on the next global
        // layout and then fires the callback. Several measures before one layout therefore queue
        // several listeners, and each of them notifies once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists from API 16 (Jelly Bean); older releases
                // only offer the deprecated removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                if (callback != null) {
                    callback.onViewMerged();
                }
            }
        });
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
