/*
 * Builds an electrical resistivity table with one row per element, shows a note in a bottom sheet,
 * and shares the selected row as plain text. update asks ResistivityTableDescriptor to measure the
 * data with the header's paint and hands the result to onDataReady. onDataReady resizes the
 * table's parts one after another and only then fills it in buildTable. Each element row is a
 * fixed first-column cell plus a data row with the same click and long-click listeners, and the
 * share action reads both back through table.getSelectedRow and getSelectedRowFixed. create must
 * run before update, because update reads header.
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
import net.dralalia.sand.chemistry.general.model.element.references.ElectricalResistivityReference;
import net.dralalia.sand.chemistry.gui.MainActivity;
import net.dralalia.sand.chemistry.gui.components.layout.resistivity.ResistivityTableFixedCell;
import net.dralalia.sand.chemistry.gui.components.layout.resistivity.ResistivityTableFixedColumnCell;
import net.dralalia.sand.chemistry.gui.components.layout.resistivity.ResistivityTableHeader;
import net.dralalia.sand.chemistry.gui.components.layout.resistivity.ResistivityTableRow;
import net.dralalia.sand.chemistry.gui.fragments.lists.ResistivityTableDescriptor;

@SuppressWarnings("FieldCanBeLocal")
public class ResistivityTableHelper extends AbstractDataset {
    /**
     * The header and corner cell are made once in create and reused, and each buildTable gives
     * them the new descriptor.
     */
    private ResistivityTableHeader header;
    private ResistivityTableFixedCell fixedCell;

    private void onDataReady(ResistivityTableDescriptor descriptor) {
        int cellHeight = context.getResources().getDimensionPixelSize(R.dimen.ec_ionization_cell_height);
        int headerHeight = 2 * cellHeight;
        // Calculating table size
        float tableWidth = 0;
        int tableHeight = 0;
        int headerWidth = 0;
        // Without column widths, the width stays 0 and the height ends up as one header height.
        if (descriptor.getColumnsWidth() != null) {
            for (float width : descriptor.getColumnsWidth())
                tableWidth += width;
            // The first column's width sizes the fixed column and the corner cell; for example,
            // widths {100, 50, 50} give tableWidth 200 and headerWidth 100.
            headerWidth = (int) descriptor.getColumnsWidth()[(0)];
            // The header is two cells tall and each data row gets 1.2 cell heights; for example,
            // cellHeight 40 and 10 rows give headerHeight 80 and 80 + 480 = 560 here, then 640
            // after the header is added again below.
            tableHeight = (int) (headerHeight + 1.2f * cellHeight * descriptor.getRowsCount());
        }
        tableHeight += headerHeight;
        // These copies exist because lambdas may only capture effectively final locals, and
        // tableHeight is reassigned above.
        int finalTableHeight = tableHeight, finalTableWidth = (int) tableWidth, finalHeaderWidth = headerWidth;
        // Each resize takes the next step as its callback, so the order is table, header, fixed
        // column, corner cell, and rows are built only after the last one.
        table.resizeTable(finalTableWidth, tableHeight, headerHeight, () ->
                table.resizeHeader(finalTableWidth, headerHeight, () ->
                        table.resizeColumn(finalHeaderWidth, finalTableHeight, headerHeight, () ->
                                table.resizeCell(finalHeaderWidth, headerHeight, () -> buildTable(descriptor)))));
    }

    private void buildTable(ResistivityTableDescriptor descriptor) {
        header.setDataDescriptor(descriptor);
        table.setHeader(header);
        fixedCell.setDataDescriptor(descriptor);
        table.setFixedHeaderCell(fixedCell);
        // Element ids are 1-based, so index i maps to id i + 1; an element with no resistivity
        // entry gets no row at all.
        for (int i = 0; i < ElementsMatrix.getInstance().size(); i++) {
            float[] electricalResistivity = ElectricalResistivityReference.getInstance().get(i + 1);
            if (electricalResistivity == null)
                continue;
            Element element = ElementsMatrix.getInstance().get(i + 1);
            ResistivityTableFixedColumnCell fixedColumnCell = new ResistivityTableFixedColumnCell(context);
            fixedColumnCell.setData(descriptor, element.getId(), element.getSymbol());
            ResistivityTableRow tableRow = new ResistivityTableRow(context);
            tableRow.setData(descriptor, electricalResistivity);
            // Specifying event listeners
            tableRow.setOnClickListener(rowClickListener);
            // The data row and its fixed cell share the same listeners, so a press on either half
            // is handled alike.
            fixedColumnCell.setOnClickListener(rowClickListener);
            tableRow.setOnLongClickListener(rowLongClickListener);
            fixedColumnCell.setOnLongClickListener(rowLongClickListener);
            // Adding to table
            table.updateData(fixedColumnCell, tableRow);
        }
        // This is called once, after every row is added and before the note is shown.
        table.updateDataComplete();
        updateNotes();
    }

    private void updateNotes() {
        // The parent is passed only for layout parameters; attachToRoot is false, so the view is
        // added by hand below.
        View view = LayoutInflater.from(context).inflate(R.layout.isotope_sheet_note_view, (ViewGroup) notesContainer,
                false);
        ((TextView) view.findViewById(R.id.index)).setText(context.getString(R.string.t_note_bullet));
        ((TextView) view.findViewById(R.id.text)).setText(R.string.trs_note_1, TextView.BufferType.SPANNABLE);
        ((ViewGroup) notesContainer).addView(view);
        // Collapsing the bottom sheet once the note is in place leaves it at its peek height.
        BottomSheetBehavior.from(notes).setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public void create(MainActivity context) {
        super.create(context);
        // These must exist before update runs, since update reads the header's measuring paint.
        header = new ResistivityTableHeader(context);
        fixedCell = new ResistivityTableFixedCell(context);
    }

    @Override
    void setName() {
        name.setText(context.getString(R.string.trs_general));
    }

    @Override
    void update() {
        // The header's paint is passed for measuring, and the finished descriptor comes back
        // through onDataReady, which starts the resize chain.
        ResistivityTableDescriptor.create(context, header.getMeasurePaint(), this::onDataReady);
    }


    @Override
    boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // it_share is the only item of this menu that onActionItemClicked handles.
        actionMode.getMenuInflater().inflate(R.menu.isotope_table_context_menu, menu);
        return true;
    }


    @Override
    boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
        int id = item.getItemId();
        // Sharing finishes the action mode and consumes the click; any other item returns false
        // and is left unhandled here.
        if (id == R.id.it_share) {
            onShare();
            actionMode.finish();
            return true;
        }
        return false;
    }

    @Override
    void onTableItemClicked(View view) {
        // Do nothing
    }


    public void set() {
        clear();
        show();
    }

    private void onShare() {
        String shareText = buildShareString();

        // The text goes out as a plain-text ACTION_SEND intent, started directly without a
        // chooser.
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, shareText);
        share.setType("text/plain");
        context.startActivity(share);
    }

    private String buildShareString() {
        StringBuilder builder = new StringBuilder();
        View row = table.getSelectedRow();
        View fixedColumnCell = table.getSelectedRowFixed();
        // A null selection fails instanceof too, so with no suitable row selected the result is
        // the empty string.
        if (!(row instanceof ResistivityTableRow) || !(fixedColumnCell instanceof ResistivityTableFixedColumnCell))
            return builder.toString();
        int elementId = ((ResistivityTableFixedColumnCell) fixedColumnCell).getElementId();
        Element element = ElementsMatrix.getInstance().get(elementId);
        builder.append(context.getString(R.string.trs_general));
        builder.append("  ");
        builder.append(context.getString(element.getName()));
        builder.append(":\n\n");
        // Up to six values are read, where -1.0f marks an absent value and a shorter array skips
        // the later checks; for example, {1.5, -1.0} yields only the first point's line.
        float[] resistivity = ((ResistivityTableRow) row).getData();
        if (resistivity != null) {
            if (resistivity.length > 0 && resistivity[0] != -1.0f) {
                builder.append(context.getString(R.string.trs_point_1)).append(": ").append(resistivity[0]).append("\n");
            }
            if (resistivity.length > 1 && resistivity[1] != -1.0f) {
                builder.append(context.getString(R.string.trs_point_2)).append(": ").append(resistivity[1]).append("\n");
            }
            if (resistivity.length > 2 && resistivity[2] != -1.0f) {
                builder.append(context.getString(R.string.trs_point_3)).append(": ").append(resistivity[2]).append("\n");
            }
            if (resistivity.length > 3 && resistivity[3] != -1.0f) {
                builder.append(context.getString(R.string.trs_point_4)).append(": ").append(resistivity[3]).append("\n");
            }
            if (resistivity.length > 4 && resistivity[4] != -1.0f) {
                builder.append(context.getString(R.string.trs_point_5)).append(": ").append(resistivity[4]).append("\n");
            }
            if (resistivity.length > 5 && resistivity[5] != -1.0f) {
                builder.append(context.getString(R.string.trs_point_6)).append(": ").append(resistivity[5]).append("\n");
            }
            // The note and its spacing are added only when the row has data, while the signature
            // and link below are appended whenever the selection check passes.
            builder.append("\n\n");
            builder.append(context.getString(R.string.trs_note_1));
            builder.append("\n\n");
        }
        builder.append(context.getString(R.string.signature_prefix));
        builder.append(context.getString(R.string.play_short_link));
        return builder.toString();
    }
}
