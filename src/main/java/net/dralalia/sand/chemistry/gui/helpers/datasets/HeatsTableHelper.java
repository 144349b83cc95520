/*
 * Builds the heats table screen: a header, a fixed corner cell, and one row plus one fixed symbol
 * cell for each element that has enthalpy data. update asks HeatsTableDescriptor to measure the
 * data with the header's paint. Its callback, onDataReady, sizes the table through a chain of
 * resize callbacks and only then calls buildTable, which fills the rows and adds the note sheet.
 * create must run first, since header and fixedCell are made there and used by update and
 * buildTable. The share action turns the selected row into plain text.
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
import net.dralalia.sand.chemistry.general.model.element.references.EnthalpyReference;
import net.dralalia.sand.chemistry.gui.MainActivity;
import net.dralalia.sand.chemistry.gui.components.layout.heats.HeatsTableFixedCell;
import net.dralalia.sand.chemistry.gui.components.layout.heats.HeatsTableFixedColumnCell;
import net.dralalia.sand.chemistry.gui.components.layout.heats.HeatsTableHeader;
import net.dralalia.sand.chemistry.gui.components.layout.heats.HeatsTableRow;
import net.dralalia.sand.chemistry.gui.fragments.lists.HeatsTableDescriptor;

public class HeatsTableHelper extends AbstractDataset {

    /**
     * Made once in create and reused on every build; it also supplies the paint the descriptor
     * measures text with.
     */
    private HeatsTableHeader header;
    private HeatsTableFixedCell fixedCell;

    public HeatsTableHelper() {}

    /**
     * Turns the descriptor into pixel sizes: w is the sum of all column widths, fw is the first
     * (fixed) column, rh is a header of two cell heights, and h is the header plus 1.2 cell
     * heights per row. Example: ah 40 and 10 rows give rh 80 and h = 80 + 1.2*40*10 = 560, so the
     * table is asked for 640.
     */
    private void onDataReady(final HeatsTableDescriptor descriptor) {
        float w = 0;
        int ah = context.getResources().getDimensionPixelSize(R.dimen.ec_ionization_cell_height);
        int rh = ah * 2;
        int h = 0;
        int fw = 0;

        // Without column widths, w, fw and h stay 0, so only the header height reaches the resize
        // calls.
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

        // Each resize takes the next step as its callback, so the table, header, fixed column and
        // corner cell are sized in that order and the rows are built last.
        table.resizeTable(w_, h_ + rh_, rh, () -> table.resizeHeader(w_, rh_, () ->
                table.resizeColumn(fw_, h_ + rh_, rh_, () ->
                        table.resizeCell(fw_, rh_, () ->
                                buildTable(descriptor)))));
    }

    private void buildTable(final HeatsTableDescriptor descriptor) {
        header.setDataDescriptor(descriptor);
        table.setHeader(header);

        fixedCell.setDataDescriptor(descriptor);
        table.setFixedHeaderCell(fixedCell);

        // Element ids start at 1, so index i reads id i + 1 from both references.
        for (int i = 0; i < ElementsMatrix.getInstance().size(); i++) {
            final float[] heats = EnthalpyReference.getInstance().get(i + 1);

            // Elements without enthalpy data get no row at all, so the table can hold fewer rows
            // than there are elements.
            if (heats == null) {
                continue;
            }

            final Element element = ElementsMatrix.getInstance().get(i + 1);

            final HeatsTableFixedColumnCell columnCell = new HeatsTableFixedColumnCell(context);
            columnCell.setData(descriptor, element.getId(), element.getSymbol());
            final HeatsTableRow row = new HeatsTableRow(context);
            row.setData(descriptor, heats, EnthalpyReference.getInstance().getComments(i + 1));

            // The same listeners go on the row and on its symbol cell, so a tap or long press on
            // either side acts on the same row.
            row.setOnClickListener(rowClickListener);
            columnCell.setOnClickListener(rowClickListener);
            row.setOnLongClickListener(rowLongClickListener);
            columnCell.setOnLongClickListener(rowLongClickListener);

            table.updateData(columnCell, row);
        }

        // Called only after every row has been handed to the table.
        table.updateDataComplete();

        updateNotes();
    }

    private void updateNotes() {
        // Inflated without attaching, so the layout params come from notesContainer, and then
        // added by hand.
        final View view1 = LayoutInflater.from(context).inflate(R.layout.isotope_sheet_note_view, (ViewGroup) notesContainer, false);
        ((TextView) view1.findViewById(R.id.index)).setText(context.getString(R.string.t_note_bullet));
        ((TextView) view1.findViewById(R.id.text)).setText(R.string.te_note_1);
        ((ViewGroup) notesContainer).addView(view1);

        // Shows the notes sheet in its collapsed state once the table is filled.
        BottomSheetBehavior.from(notes).setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    // -------------------------------------------------------------------------------------
    // ----------------------------------- AbstractDataset ---------------------------------
    // -------------------------------------------------------------------------------------

    @Override
    public void create(final MainActivity context) {
        // Base setup runs first so that context is set before the header and corner cell are made
        // with it.
        super.create(context);

        header = new HeatsTableHeader(context);
        fixedCell = new HeatsTableFixedCell(context);
    }

    @Override
    void setName() {
        name.setText(context.getString(R.string.te_general));
    }

    @Override
    void update() {
        // Data arrives through onDataReady instead of being returned, so building only ever starts
        // from that callback.
        HeatsTableDescriptor.create(context, header.getMeasurePaint(), this::onDataReady);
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

        // Only the share item is handled: it shares, closes the action mode and consumes the
        // click, while other items return false.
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
        // Clears what the previous dataset left before this one is shown.
        clear();
        show();
    }

    // -------------------------------------------------------------------------------------
    // ------------------------------------- Private ---------------------------------------
    // -------------------------------------------------------------------------------------

    private void onShare() {
        final String msg = buildShareString();

        // Sends the text through an ACTION_SEND intent with a text/plain type, so the system picks
        // the receiving app.
        final Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_TEXT, msg);
        i.setType("text/plain");

        context.startActivity(i);
    }

    /**
     * Returns an empty string unless the selected views are a heats row and a heats symbol cell.
     * Otherwise it writes the title and element name, one line per present value, and then the
     * signature.
     */
    private String buildShareString() {
        final StringBuilder builder = new StringBuilder();

        final View row = table.getSelectedRow();
        final View column = table.getSelectedRowFixed();

        if (row instanceof HeatsTableRow && column instanceof HeatsTableFixedColumnCell) {
            final int ID = ((HeatsTableFixedColumnCell) column).getElementId();
            final Element element = ElementsMatrix.getInstance().get(ID);

            builder.append(context.getString(R.string.te_general));
            builder.append("  ");
            builder.append(context.getString(element.getName()));

            builder.append(":\n\n");

            // Indexes 0, 1 and 2 hold the fusion, vaporisation and atomization text; a null entry
            // leaves its line out.
            final String[] data_ = ((HeatsTableRow) row).getData();
            if (data_ != null) {
                if (data_[0] != null) {
                    // Labels lose their <br> breaks and values lose their sub and small tags, so
                    // "a<sub>2</sub>" is shared as "a2".
                    builder.append(context.getString(R.string.te_fusion).replaceAll("<br>", ""));
                    builder.append(": ");
                    builder.append(data_[0].replaceAll("<sub>|<small>|</sub>|</small>", ""));
                    builder.append("\n");
                }

                if (data_[1] != null) {
                    builder.append(context.getString(R.string.te_vaporisation).replaceAll("<br>", ""));
                    builder.append(": ");
                    builder.append(data_[1].replaceAll("<sub>|<small>|</sub>|</small>", ""));
                    builder.append("\n");
                }

                if (data_[2] != null) {
                    builder.append(context.getString(R.string.te_atomization).replaceAll("<br>", ""));
                    builder.append(": ");
                    builder.append(data_[2].replaceAll("<sub>|<small>|</sub>|</small>", ""));
                    builder.append("\n");
                }

                builder.append("\n\n");
            }

            builder.append(context.getString(R.string.signature_prefix));
            builder.append(context.getString(R.string.play_short_link));
        }

        final String str = builder.toString();
        return str;
    }
}
