/*
 * Builds the atomic radii table: a row and a fixed symbol cell for each element that has radii
 * data, sized from RadiiTableDescriptor. update hands the header's measure paint to the
 * descriptor. onDataReady converts the widths and row count to pixels, runs the resize chain and
 * only then calls buildTable, which fills the rows and adds two notes to the bottom sheet. create
 * makes header and fixedCell and must come before update. The share action writes the empirical,
 * van der Waals and covalent radii of the selected row as text.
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
import net.dralalia.sand.chemistry.general.model.element.basics.AtomicRadii;
import net.dralalia.sand.chemistry.general.model.element.references.AtomicRadiiReference;
import net.dralalia.sand.chemistry.gui.MainActivity;
import net.dralalia.sand.chemistry.gui.components.layout.radii.RadiiTableFixedCell;
import net.dralalia.sand.chemistry.gui.components.layout.radii.RadiiTableFixedColumnCell;
import net.dralalia.sand.chemistry.gui.components.layout.radii.RadiiTableHeader;
import net.dralalia.sand.chemistry.gui.components.layout.radii.RadiiTableRow;
import net.dralalia.sand.chemistry.gui.fragments.lists.RadiiTableDescriptor;

public class RadiiTableHelper extends AbstractDataset {

    /**
     * Built in create; its measure paint is handed to the descriptor in update.
     */
    private RadiiTableHeader header;
    private RadiiTableFixedCell fixedCell;

    public RadiiTableHelper() {}

    /**
     * Derives pixel sizes: w is the total of all column widths, fw is the first column's width, rh
     * is two cell heights, and h is rh plus 1.2 cell heights per row. Example: ah 50 and 4 rows
     * give rh 100 and h = 100 + 240 = 340, so the table is resized to 440 high.
     */
    private void onDataReady(final RadiiTableDescriptor descriptor) {
        float w = 0;
        int ah = context.getResources().getDimensionPixelSize(R.dimen.ec_ionization_cell_height);
        int rh = ah * 2;
        int h = 0;
        int fw = 0;

        // If the descriptor has no column widths, w, fw and h stay 0 and only the header height is
        // used.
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

        // Each resize receives the next as a callback, so the four sizes are applied in order and
        // rows are built only after the corner cell is sized.
        table.resizeTable(w_, h_ + rh_, rh, () -> table.resizeHeader(w_, rh_, () ->
                table.resizeColumn(fw_, h_ + rh_, rh_, () ->
                        table.resizeCell(fw_, rh_, () ->
                                buildTable(descriptor)))));
    }

    private void buildTable(RadiiTableDescriptor descriptor) {
        header.setDataDescriptor(descriptor);
        table.setHeader(header);

        fixedCell.setDataDescriptor(descriptor);
        table.setFixedHeaderCell(fixedCell);

        // Ids are 1-based, so index i maps to element id i + 1.
        for (int i = 0; i < ElementsMatrix.getInstance().size(); i++) {
            final AtomicRadii radii = AtomicRadiiReference.getInstance().get(i + 1);

            // An element without radii data is skipped and gets no row.
            if (radii == null) {
                continue;
            }

            final Element element = ElementsMatrix.getInstance().get(i + 1);

            final RadiiTableFixedColumnCell columnCell = new RadiiTableFixedColumnCell(context);
            columnCell.setData(descriptor, element.getId(), element.getSymbol());
            final RadiiTableRow row = new RadiiTableRow(context);
            // Unlike the heats rows, no comment strings are passed here; the row takes only the
            // descriptor and the radii.
            row.setData(descriptor, radii);

            // Row and symbol cell share both listeners, so either side selects the same row.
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
        // One inflater serves both notes, and they are added in order: tar_note_2 above
        // tar_note_1.
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view1 = inflater.inflate(R.layout.isotope_sheet_note_view, (ViewGroup) notesContainer, false);
        ((TextView) view1.findViewById(R.id.index)).setText(context.getString(R.string.t_note_bullet));
        ((TextView) view1.findViewById(R.id.text)).setText(R.string.tar_note_2);
        ((ViewGroup) notesContainer).addView(view1);

        final View view2 = inflater.inflate(R.layout.isotope_sheet_note_view, (ViewGroup) notesContainer, false);
        ((TextView) view2.findViewById(R.id.index)).setText(context.getString(R.string.t_note_bullet));
        ((TextView) view2.findViewById(R.id.text)).setText(R.string.tar_note_1);
        ((ViewGroup) notesContainer).addView(view2);

        // Collapses the notes sheet once both notes are in place.
        BottomSheetBehavior.from(notes).setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    // -------------------------------------------------------------------------------------
    // ----------------------------------- AbstractDataset ---------------------------------
    // -------------------------------------------------------------------------------------

    @Override
    public void create(final MainActivity context) {
        // Runs the base setup first so that context is ready for the header and corner cell.
        super.create(context);

        header = new RadiiTableHeader(context);
        fixedCell = new RadiiTableFixedCell(context);
    }

    @Override
    void setName() {
        name.setText(context.getString(R.string.tar_general));
    }

    @Override
    void update() {
        // onDataReady is passed as the callback, so sizing and building start only when the
        // descriptor delivers.
        RadiiTableDescriptor.create(context, header.getMeasurePaint(), this::onDataReady);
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

        // The share item shares and closes the action mode; other items are left unhandled with
        // false.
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
        // Clears the previous content before showing this dataset.
        clear();
        show();
    }

    // -------------------------------------------------------------------------------------
    // ------------------------------------- Private ---------------------------------------
    // -------------------------------------------------------------------------------------

    private void onShare() {
        final String msg = buildShareString();

        // Hands the text to whichever app takes an ACTION_SEND text/plain intent.
        final Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_TEXT, msg);
        i.setType("text/plain");

        context.startActivity(i);
    }

    /**
     * Returns an empty string unless the selection is a radii row and its symbol cell. Otherwise
     * it writes the title and element name, one line per known radius, and then the signature.
     */
    private String buildShareString() {
        final StringBuilder builder = new StringBuilder();

        final View row = table.getSelectedRow();
        final View column = table.getSelectedRowFixed();

        if (row instanceof RadiiTableRow && column instanceof RadiiTableFixedColumnCell) {
            final int ID = ((RadiiTableFixedColumnCell)column).getElementId();
            final Element element = ElementsMatrix.getInstance().get(ID);

            builder.append(context.getString(R.string.tar_general));
            builder.append("  ");
            builder.append(context.getString(element.getName()));

            builder.append(":\n\n");

            final AtomicRadii data_ = ((RadiiTableRow) row).getData();
            if (data_ != null) {
                // A value of -1 marks a missing radius and leaves its line out, so an element with
                // all three at -1 shares only its title and the signature.
                if (data_.getEmpirical() != -1) {
                    builder.append(context.getString(R.string.tar_empirical));
                    builder.append(": ");
                    builder.append(data_.getEmpirical());
                    builder.append("\n");
                }

                if (data_.getVanDerWaals() != -1) {
                    builder.append(context.getString(R.string.tar_vanderwaals));
                    builder.append(": ");
                    builder.append(data_.getVanDerWaals());
                    builder.append("\n");
                }

                if (data_.getCovalent() != -1) {
                    // Only the covalent label has its <br> replaced by a space rather than
                    // removed.
                    builder.append(context.getString(R.string.tar_covalent).replaceAll("<br>", " "));
                    builder.append(": ");
                    builder.append(data_.getCovalent());
                    builder.append("\n");
                }

                // Two blank lines separate the values from the signature.
                builder.append("\n\n");
            }

            builder.append(context.getString(R.string.signature_prefix));
            builder.append(context.getString(R.string.play_short_link));
        }

        final String str = builder.toString();
        return str;
    }
}
