/*
 * Fills the base panel with an element abundance table. set() clears the panel and slides it in.
 * When the slide ends, update() asks AbundanceTableDescriptor for a layout description measured
 * with the header's paint. onDataReady then sizes the table, and buildTable adds one row for each
 * element that has abundance data and then shows three notes. Long-clicking a row opens a menu
 * whose share item sends the selected row as plain text.
 */
package net.dralalia.sand.chemistry.gui.helpers.datasets;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ActionMode;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.ElementsMatrix;
import net.dralalia.sand.chemistry.general.model.element.Element;
import net.dralalia.sand.chemistry.general.model.element.references.AbundancesReference;
import net.dralalia.sand.chemistry.gui.MainActivity;
import net.dralalia.sand.chemistry.gui.components.layout.abundances.AbundancesTableFixedCell;
import net.dralalia.sand.chemistry.gui.components.layout.abundances.AbundancesTableFixedColumnCell;
import net.dralalia.sand.chemistry.gui.components.layout.abundances.AbundancesTableHeader;
import net.dralalia.sand.chemistry.gui.components.layout.abundances.AbundancesTableRow;
import net.dralalia.sand.chemistry.gui.fragments.lists.AbundanceTableDescriptor;

public class AbundanceTableHelper extends AbstractDataset {

    private AbundancesTableHeader header;
    private AbundancesTableFixedCell fixedCell;

    private void onDataReady(@NonNull final AbundanceTableDescriptor dataDescriptor) {
        // The header is two cells tall and each data row is 1.2 cells tall. With a 40 px cell, 3
        // rows and widths {60, 100, 100}: the header is 80, the table width is 260, the first
        // column is 60, tableHeight is 80 + 144 = 224, and the height passed on is 224 + 80 = 304.
        // With no widths, every size stays 0 except the header height and the passed height, which
        // are both 80.
        final int cellHeight = context.getResources().getDimensionPixelSize(R.dimen.ec_ionization_cell_height);
        final int headerHeight = cellHeight * 2;

        float tableWidth = 0;
        int tableHeight = 0;
        int columnsWidth = 0;

        if (dataDescriptor.getColumnsWidth() != null) {
            for (final float width : dataDescriptor.getColumnsWidth()) {
                tableWidth += width;
            }

            // Only the first width feeds the column and cell resize steps.
            columnsWidth = (int) dataDescriptor.getColumnsWidth()[0];
            tableHeight = (int) ( headerHeight + cellHeight * 1.2f * dataDescriptor.getRowsCount() );
        }

        final int cTableWidth = (int) tableWidth;
        final int cColumnsWidth = columnsWidth;
        final int cTableHeight = tableHeight + headerHeight;
        final int cHeaderHeight = headerHeight;

        // Each resize step starts the next one when it has finished; the table is built last
        table.resizeTable(cTableWidth, cTableHeight, cHeaderHeight, () ->
                table.resizeHeader(cTableWidth, cHeaderHeight, () ->
                        table.resizeColumn(cColumnsWidth, cTableHeight, cHeaderHeight, () ->
                                table.resizeCell(cColumnsWidth, cHeaderHeight, () ->
                                        buildTable(dataDescriptor)
                                )
                        )
                )
        );
    }

    private void buildTable(@NonNull final AbundanceTableDescriptor descriptor) {
        // The header and the fixed corner cell are created once in create() and receive each new
        // descriptor here.
        header.setDataDescriptor(descriptor);
        table.setHeader(header);
        fixedCell.setDataDescriptor(descriptor);
        table.setFixedHeaderCell(fixedCell);

        // Element ids count from one, so i = 0 reads id 1. Ids with no abundance data are skipped,
        // so the table can have fewer rows than there are elements.
        for (int i = 0; i < ElementsMatrix.getInstance().size(); i++) {
            final String[] data = AbundancesReference.getInstance().get(i + 1);

            if (data != null) {
                final Element element = ElementsMatrix.getInstance().get(i + 1);
                final AbundancesTableFixedColumnCell fixedColumnCell = new AbundancesTableFixedColumnCell(context);
                fixedColumnCell.setData(descriptor, element.getId(), element.getSymbol());
                final AbundancesTableRow row = new AbundancesTableRow(context);
                row.setData(descriptor, data);

                // The row and its fixed column cell share both listeners, so either part of a row
                // reacts to taps and long presses.
                row.setOnClickListener(rowClickListener);
                fixedColumnCell.setOnClickListener(rowClickListener);
                row.setOnLongClickListener(rowLongClickListener);
                fixedColumnCell.setOnLongClickListener(rowLongClickListener);

                table.updateData(fixedColumnCell, row);
            }
        }

        // Notes are added after the table is complete. set() empties the notes container through
        // clear() first, so opening the panel again does not stack the notes.
        table.updateDataComplete();
        updateNotes();
    }

    private void updateNotes() {
        final LayoutInflater inflater = LayoutInflater.from(context);

        final View riMineralogical = inflater.inflate(R.layout.isotope_sheet_note_view, (ViewGroup) notesContainer ,false);
        ((TextView) riMineralogical.findViewById(R.id.index)).setText(context.getString(R.string.t_note_bullet));
        ((TextView) riMineralogical.findViewById(R.id.text)).setText(R.string.ta_note_1);
        ((ViewGroup) notesContainer).addView(riMineralogical);

        final View riUrey = inflater.inflate(R.layout.isotope_sheet_note_view, (ViewGroup) notesContainer ,false);
        ((TextView) riUrey.findViewById(R.id.index)).setText(context.getString(R.string.t_note_bullet));
        ((TextView) riUrey.findViewById(R.id.text)).setText(R.string.ta_note_2);
        ((ViewGroup) notesContainer).addView(riUrey);

        final View riManat = inflater.inflate(R.layout.isotope_sheet_note_view, (ViewGroup) notesContainer ,false);
        ((TextView) riManat.findViewById(R.id.index)).setText(context.getString(R.string.t_note_bullet));
        ((TextView) riManat.findViewById(R.id.text)).setText(R.string.ta_note_3);
        ((ViewGroup) notesContainer).addView(riManat);

        // The sheet is set to collapsed rather than hidden, so the notes become visible once they
        // are filled.
        BottomSheetBehavior.from(notes).setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public void create(@NonNull final MainActivity context) {
        // super.create() stores the context and finds the views that every other method uses.
        super.create(context);

        this.header = new AbundancesTableHeader(context);
        this.fixedCell = new AbundancesTableFixedCell(context);
    }

    @Override
    void setName() {
        name.setText(context.getString(R.string.ta_general));
    }

    @Override
    void update() {
        // This runs at the end of the slide-in, and onDataReady is passed as the callback that
        // receives the descriptor.
        AbundanceTableDescriptor.create(context, header.getMeasurePaint(), this::onDataReady);
    }

    @Override
    boolean onCreateActionMode(@NonNull final ActionMode mode, @NonNull final Menu menu) {
        mode.getMenuInflater().inflate(R.menu.isotope_table_context_menu, menu);
        return true;
    }

    @Override
    boolean onActionItemClicked(@NonNull final ActionMode mode, @NonNull final MenuItem item) {
        // Share is the only item handled here. Finishing the mode makes the callback clear the
        // base class's stored action mode callback.
        if (item.getItemId() == R.id.it_share) {
            onShare();
            mode.finish();
            return true;
        }

        return false;
    }

    @Override
    void onTableItemClicked(@NonNull final View item) {

    }

    public void set() {
        clear();
        show();
    }

    private void onShare() {
        // The text is sent with an implicit ACTION_SEND intent of type text/plain, so the system
        // resolves which app receives it.
        final String shareString = buildShareString();

        final Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareString);
        sendIntent.setType("text/plain");

        context.startActivity(sendIntent);
    }

    @NonNull
    private String buildShareString() {
        // Returns an empty string unless the selected row and its fixed cell are both of the
        // expected types. Otherwise the text is the title, two spaces, the element name read as a
        // string resource, a colon and a blank line. It then has one "label: value" line for each
        // of the first four values that is present, with sup and small tags removed, so
        // "10<sup>-3</sup>" becomes "10-3". Two newlines and the signature follow.
        final StringBuilder builder = new StringBuilder();

        final View view = table.getSelectedRow();
        final View fixedView = table.getSelectedRowFixed();

        if (view instanceof AbundancesTableRow && fixedView instanceof AbundancesTableFixedColumnCell) {
            final int elementId = ((AbundancesTableFixedColumnCell) fixedView).getElementId();
            final Element element = ElementsMatrix.getInstance().get(elementId);

            builder.append(context.getString(R.string.ta_general));
            builder.append("  ");
            builder.append(context.getString(element.getName()));
            builder.append(":\n\n");

            final String[] data = ((AbundancesTableRow) view).getData();

            if (data != null) {
                if (data.length > 0 && data[0] != null) {
                    builder.append(context.getString(R.string.ta_crust));
                    builder.append(": ");
                    builder.append(data[0].replaceAll("<sup>|</sup>|<small>|</small>", ""));
                    builder.append("\n");
                }

                if (data.length > 1 && data[1] != null) {
                    builder.append(context.getString(R.string.ta_sea));
                    builder.append(": ");
                    builder.append(data[1].replaceAll("<sup>|</sup>|<small>|</small>", ""));
                    builder.append("\n");
                }

                if (data.length > 2 && data[2] != null) {
                    builder.append(context.getString(R.string.ta_sun));
                    builder.append(": ");
                    builder.append(data[2].replaceAll("<sup>|</sup>|<small>|</small>", ""));
                    builder.append("\n");
                }

                if (data.length > 3 && data[3] != null) {
                    builder.append(context.getString(R.string.ta_solar));
                    builder.append(": ");
                    builder.append(data[3].replaceAll("<sup>|</sup>|<small>|</small>", ""));
                    builder.append("\n");
                }

                builder.append("\n\n");
            }

            builder.append(context.getString(R.string.signature_prefix));
            builder.append(context.getString(R.string.play_short_link));
        }

        return builder.toString();
    }
}
