/*
 * Builds the oxidation state table: every element in ElementsMatrix gets a fixed symbol cell and a
 * row drawn from its oxidation states and its group. update asks OxidationTableDescriptor for
 * layout data. onDataReady turns that data into pixel sizes and chains the resize callbacks, and
 * buildTable fills the rows and adds the note sheet only after the last resize. header and
 * fixedCell come from create, which must run before update. The share action reads the states of
 * the selected row and lists them as signed numbers.
 */
package net.dralalia.sand.chemistry.gui.helpers.datasets;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.ElementsMatrix;
import net.dralalia.sand.chemistry.general.model.element.Element;
import net.dralalia.sand.chemistry.general.model.element.basics.OxidationState;
import net.dralalia.sand.chemistry.general.model.element.references.OxidationStateReference;
import net.dralalia.sand.chemistry.general.model.table.groups.GroupReference;
import net.dralalia.sand.chemistry.gui.MainActivity;
import net.dralalia.sand.chemistry.gui.components.layout.oxidation.OxidationTableFixedCell;
import net.dralalia.sand.chemistry.gui.components.layout.oxidation.OxidationTableFixedColumnCell;
import net.dralalia.sand.chemistry.gui.components.layout.oxidation.OxidationTableHeader;
import net.dralalia.sand.chemistry.gui.components.layout.oxidation.OxidationTableRow;
import net.dralalia.sand.chemistry.gui.fragments.lists.OxidationTableDescriptor;

public class OxidationTableHelper extends AbstractDataset {

    /**
     * Created in create and given the new descriptor on each build.
     */
    private OxidationTableHeader header;
    private OxidationTableFixedCell fixedCell;

    public OxidationTableHelper() {}

    /**
     * Sizes the table as the other tables do: w sums the column widths, fw is the first column, rh
     * is twice the cell height, and h adds 1.2 cell heights per row to rh. With ah 30 and 5 rows,
     * h is 60 + 180 = 240 and the table height is 300.
     */
    private void onDataReady(final OxidationTableDescriptor descriptor) {
        float w = 0;
        int ah = context.getResources().getDimensionPixelSize(R.dimen.ec_ionization_cell_height);
        int rh = ah * 2;
        int h = 0;
        int fw = 0;

        // With no column widths, the width, fixed width and body height all remain 0.
        if (descriptor.getColumnsWidth() != null) {
            for (float i : descriptor.getColumnsWidth()) {
                w += i;
            }

            fw = (int) descriptor.getColumnsWidth()[0];

            h = (int) ((float) rh + (1.2F * (float) ah * descriptor.getRowsCount()));
        }

        final int fw_ = fw;
        final int h_ = h;
        final int rh_ = rh;
        final int w_ = (int) w;

        // The nested callbacks keep the order table, header, fixed column, corner cell, and run
        // buildTable only once the last resize calls back.
        table.resizeTable(w_, h_ + rh_, rh, () -> table.resizeHeader(w_, rh_, () ->
                table.resizeColumn(fw_, h_ + rh_, rh_, () ->
                        table.resizeCell(fw_, rh_, () ->
                                buildTable(descriptor)))));
    }

    private void buildTable(final OxidationTableDescriptor descriptor) {
        header.setDataDescriptor(descriptor);
        table.setHeader(header);

        fixedCell.setDataDescriptor(descriptor);
        table.setFixedHeaderCell(fixedCell);

        // There is no null check here: every element id from 1 to size gets a row, whatever the
        // state reference returns for it.
        for (int i = 0; i < ElementsMatrix.getInstance().size(); i++) {
            final OxidationState oxidation_states = OxidationStateReference.getInstance().get(i + 1);
            final Element element = ElementsMatrix.getInstance().get(i + 1);

            final OxidationTableFixedColumnCell columnCell = new OxidationTableFixedColumnCell(context);
            columnCell.setData(descriptor, element.getId(), element.getSymbol());
            final OxidationTableRow row = new OxidationTableRow(context);
            // Besides its states, the row takes the element's group from GroupReference, looked up
            // by element id.
            row.setData(descriptor, oxidation_states, GroupReference.getInstance().get(element.getId()));

            // Row and symbol cell share listeners, so selecting either side selects the whole row.
            row.setOnClickListener(rowClickListener);
            columnCell.setOnClickListener(rowClickListener);
            row.setOnLongClickListener(rowLongClickListener);
            columnCell.setOnLongClickListener(rowLongClickListener);

            table.updateData(columnCell, row);
        }

        table.updateDataComplete();

        updateNotes();
    }

    private void updateNotes() {
        // Adds a single note, inflated unattached and then added to notesContainer.
        final View view1 = LayoutInflater.from(context).inflate(R.layout.isotope_sheet_note_view, (ViewGroup) notesContainer, false);
        ((TextView) view1.findViewById(R.id.index)).setText(context.getString(R.string.t_note_bullet));
        ((TextView) view1.findViewById(R.id.text)).setText(R.string.to_note_1);
        ((ViewGroup) notesContainer).addView(view1);

        BottomSheetBehavior.from(notes).setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    // -------------------------------------------------------------------------------------
    // ----------------------------------- AbstractDataset ---------------------------------
    // -------------------------------------------------------------------------------------

    @Override
    public void create(final MainActivity context) {
        super.create(context);

        header = new OxidationTableHeader(context);
        fixedCell = new OxidationTableFixedCell(context);
    }

    @Override
    void setName() {
        name.setText(context.getString(R.string.to_general));
    }

    @Override
    void update() {
        // Unlike the heats and radii tables, no measure paint is passed to this descriptor.
        OxidationTableDescriptor.create(context, this::onDataReady);
    }

    @Override
    void onTableItemClicked(final View view) {

    }

    @Override
    boolean onCreateActionMode(final ActionMode actionMode, final Menu menu) {
        actionMode.getMenuInflater().inflate(R.menu.isotope_table_context_menu, menu);
        return true;
    }

    @Override
    boolean onActionItemClicked(final ActionMode actionMode, final MenuItem menuItem) {
        final int id = menuItem.getItemId();

        // Sharing closes the action mode and consumes the click; any other item returns false.
        if (id == R.id.it_share) {
            onShare();

            actionMode.finish();
            return true;
        }

        return false;
    }

    // -------------------------------------------------------------------------------------
    // ------------------------------------- Public ----------------------------------------
    // -------------------------------------------------------------------------------------

    public void set() {
        // Clears the previous content, then shows this dataset.
        clear();
        show();
    }

    // -------------------------------------------------------------------------------------
    // ------------------------------------- Private ---------------------------------------
    // -------------------------------------------------------------------------------------

    private void onShare() {
        final String msg = buildShareString();

        final Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_TEXT, msg);
        i.setType("text/plain");

        context.startActivity(i);
    }

    /**
     * Returns an empty string unless the selection is an oxidation row with its symbol cell;
     * otherwise it writes the title, element name, state list, a note and the signature.
     */
    private String buildShareString() {
        final StringBuilder builder = new StringBuilder();

        final View row = table.getSelectedRow();
        final View column = table.getSelectedRowFixed();

        if (row instanceof OxidationTableRow && column instanceof OxidationTableFixedColumnCell) {
            final int ID = ((OxidationTableFixedColumnCell) column).getElementId();
            final Element element = ElementsMatrix.getInstance().get(ID);

            builder.append(context.getString(R.string.to_general));
            builder.append("  ");
            builder.append(context.getString(element.getName()));

            builder.append(":\n\n");

            final OxidationState data_ = ((OxidationTableRow) row).getData();
            if (data_ != null) {
                // Entry q stands for state k = q - 5, so the 15 entries cover -5 to +9 in order.
                final short[] MASK = new short[]{ -32768, 16384, 8192, 4096, 2048, 1024, 512, 256, 128, 64, 32, 16, 8, 4, 2 };

                for (int k = -5, q = 0; q < 15; k++, q++) {
                    // A state is listed when its mask matches getState, and the same mask matching
                    // getMain adds a "*". Example: matches for -1 and +1, with +1 also in main,
                    // give "-1, +1*, ".
                    if ((data_.getState() & MASK[q]) == MASK[q]) {
                        // Positive states get an explicit "+"; zero and negative states print as
                        // they are.
                        builder.append(k <= 0 ? String.valueOf(k) : "+" + k);
                        if ((data_.getMain() & MASK[q]) == MASK[q]) {
                            builder.append("*");
                        }
                        builder.append(", ");
                    }

                }

                // Drops the ", " left after the last listed state.
                builder.setLength(builder.length() - 2);
                builder.append("\n\n");
                builder.append(context.getString(R.string.to_string_note_1));
                builder.append("\n\n");
            }

            builder.append(context.getString(R.string.signature_prefix));
            builder.append(context.getString(R.string.play_short_link));
        }

        final String str = builder.toString();
        return str;
    }
}
