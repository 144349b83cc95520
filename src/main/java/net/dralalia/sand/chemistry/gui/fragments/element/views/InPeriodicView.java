/*
 * A card view that shows where an element sits in the periodic table: its number, its group names
 * in several naming systems, its period and row, its block and its family. init takes each value
 * from reference objects keyed by the element id and writes it into views of the inflated layout.
 * The group and row lookups return -1 when there is no entry, and the view then shows a no-data
 * text. The block and family lookups have no such branch, so they must give a value for every id
 * shown. After layout, it notifies an optional ViewMergedCallback.
 */
package net.dralalia.sand.chemistry.gui.fragments.element.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.element.Element;
import net.dralalia.sand.chemistry.general.model.element.references.BlockReference;
import net.dralalia.sand.chemistry.general.model.element.references.FamilyReference;
import net.dralalia.sand.chemistry.general.model.table.groups.Group;
import net.dralalia.sand.chemistry.general.model.table.groups.GroupReference;
import net.dralalia.sand.chemistry.general.model.table.periods.PeriodsReference;
import net.dralalia.sand.chemistry.general.model.table.periods.Row;
import net.dralalia.sand.chemistry.gui.fragments.element.views.interfaces.ElementCardInitInterface;
import net.dralalia.sand.chemistry.gui.fragments.element.views.interfaces.ViewMergedCallback;

public class InPeriodicView extends FrameLayout implements ElementCardInitInterface {

    /**
     * Optional. It is set through setViewMergedCallback and may stay null.
     */
    private ViewMergedCallback callback = null;

    public InPeriodicView(@NonNull Context context) {
        super(context);

        // Inflation has to happen here, before init, because init finds every field by its id in
        // this layout.
        LayoutInflater.from(context).inflate(R.layout.element_card_in_periodic_view, this);
    }

    public InPeriodicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.element_card_in_periodic_view, this);
    }

    public InPeriodicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.element_card_in_periodic_view, this);
    }

    @Override
    public void setViewMergedCallback(ViewMergedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void init(Element element) {
        // The element id is both the displayed number and the key for every lookup below.
        int elementId = element.getId();

        ((TextView)findViewById(R.id.ec_number)).setText(String.valueOf(elementId));

        // -1 is the no-group value. Any other value is handed back to getGroup to fetch the
        // group's names.
        int groupId = GroupReference.getInstance().get(elementId);

        if (groupId == -1) {
            ((TextView)findViewById(R.id.ec_group_iupak)).setText(R.string.no_data);

            // Only the IUPAK line stays, showing no_data. The other four names and their captions
            // are hidden, so no empty labelled rows appear.
            findViewById(R.id.ec_group_iupak_old).setVisibility(GONE);
            findViewById(R.id.ec_group_cas).setVisibility(GONE);
            findViewById(R.id.ec_group_trivial).setVisibility(GONE);
            findViewById(R.id.ec_group_element).setVisibility(GONE);

            findViewById(R.id.ec_group_iupak_old_caption).setVisibility(GONE);
            findViewById(R.id.ec_group_cas_caption).setVisibility(GONE);
            findViewById(R.id.ec_group_trivial_caption).setVisibility(GONE);
            findViewById(R.id.ec_group_element_caption).setVisibility(GONE);
        } else {
            // getGroup is only reached with an id that get returned, so a Group is expected back.
            Group group = GroupReference.getInstance().getGroup(groupId);

            ((TextView)findViewById(R.id.ec_group_iupak)).setText(group.getIUPAK());
            ((TextView)findViewById(R.id.ec_group_iupak_old)).setText(group.getIUPAKOld());
            ((TextView)findViewById(R.id.ec_group_cas)).setText(group.getCas());
            ((TextView)findViewById(R.id.ec_group_trivial)).setText(group.getTrivial());
            ((TextView)findViewById(R.id.ec_group_element)).setText(group.getByElement());
        }

        // The row lookup uses the same -1 value for a missing entry.
        int rowId = PeriodsReference.getInstance().getRowId(elementId);

        if (rowId == -1) {
            ((TextView)findViewById(R.id.ec_period)).setText(R.string.no_data);
        } else {
            Row row = PeriodsReference.getInstance().getRow(rowId);

            // Both names are string resource ids, resolved here. A period name P and a row name R
            // give the text "P (R)".
            String periodRow = getResources().getString(row.getPeriod().getName())
                    + " (" + getResources().getString(row.getName()) + ")";
            ((TextView)findViewById(R.id.ec_period)).setText(periodRow);
        }

        ((TextView)findViewById(R.id.ec_block)).setText(BlockReference.get(elementId).getName());
        ((TextView)findViewById(R.id.ec_block)).setTextColor(BlockReference.get(elementId).getColor());

        ((TextView)findViewById(R.id.ec_category)).setText(
                FamilyReference.getInstance().get(elementId).getMetallic().getName()
        );

        ((TextView)findViewById(R.id.ec_sub_category)).setText(
                FamilyReference.getInstance().get(elementId).getName()
        );

        ((TextView)findViewById(R.id.ec_sub_category)).setTextColor(
                FamilyReference.getInstance().get(elementId).getColor()
        );
    }

    // Notifies the callback once, after the next layout pass
    @SuppressWarnings("deprecation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // As in the history card, each measure pass registers one listener, and each listener
        // removes itself on its first layout before it notifies.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Picks the removal method by API level. The pre-16 name is deprecated, which is
                // why the warning is suppressed.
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
