/*
 * Shows a scrollable table of elastic properties per element and shares a selected row as plain
 * text. update asks ElasticTableDescriptor for a column layout, and its callback onDataReady turns
 * that layout into pixel sizes. onDataReady then runs four chained table resizes and finally
 * buildTable, which adds a fixed-cell and data-row pair for each element with elastic reference
 * data. create must run before update, because the header whose paint update passes on is made
 * there. The action mode menu offers a share item that turns the selected row pair into text and
 * sends it with an ACTION_SEND intent.
 */
package net.dralalia.sand.chemistry.gui.helpers.datasets;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.ActionMode;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.ElementsMatrix;
import net.dralalia.sand.chemistry.general.model.element.Element;
import net.dralalia.sand.chemistry.general.model.element.references.ElasticPropertiesReference;
import net.dralalia.sand.chemistry.gui.MainActivity;
import net.dralalia.sand.chemistry.gui.components.layout.elastic.ElasticTableFixedCell;
import net.dralalia.sand.chemistry.gui.components.layout.elastic.ElasticTableFixedColumnCell;
import net.dralalia.sand.chemistry.gui.components.layout.elastic.ElasticTableHeader;
import net.dralalia.sand.chemistry.gui.components.layout.elastic.ElasticTableRow;
import net.dralalia.sand.chemistry.gui.fragments.lists.ElasticTableDescriptor;
import net.dralalia.sand.chemistry.gui.global.Version;
import net.dralalia.sand.chemistry.gui.helpers.BlockedContentHelper;

public class ElasticTableHelper extends AbstractDataset {

    /**
     * Column header view made once in create and reattached on each buildTable; update passes its
     * measure paint to the descriptor, so update must not run before create.
     */
    private ElasticTableHeader header;
    /**
     * Top-left corner cell above the element column; it is also made once and given the new
     * descriptor on each build.
     */
    private ElasticTableFixedCell fixedCell;

    private void onDataReady(ElasticTableDescriptor descriptor) {
        // Body rows use the ionization cell height and the header spans two of them. Example: a 40
        // px row gives an 80 px header, and 10 rows give ch = 80 + 48 * 10 = 560 px, because each
        // row gets 1.2 times the base height; resizeTable then receives 560 + 80 = 640 px.
        final int rowHeight = context.getResources().getDimensionPixelSize(R.dimen.ec_ionization_cell_height);
        final int headerHeight = rowHeight * 2;

        float tableWidth = 0;
        int columnWidth = 0;
        int columnHeight = 0;

        // Without column widths, every width and the column height stay 0, while the header height
        // still applies.
        if (descriptor.getColumnsWidth() != null) {
            for (float w : descriptor.getColumnsWidth()) {
                tableWidth += w;
            }

            // The first column's width becomes the width of the fixed element column and of the
            // corner cell.
            columnWidth = (int) descriptor.getColumnsWidth()[0];
            columnHeight = (int) (headerHeight + (rowHeight * 1.2f) * descriptor.getRowsCount());
        }

        final int w = (int) tableWidth;
        // Final copies let the nested lambdas capture the computed sizes.
        final int cw = columnWidth, ch = columnHeight;

        // Each resize starts the next one from its callback, so the table, header, fixed column
        // and corner cell are sized in that order, and rows are added only after the last step.
        table.resizeTable(w, ch + headerHeight, headerHeight, () ->
                table.resizeHeader(w, headerHeight, () ->
                        table.resizeColumn(cw, ch + headerHeight, headerHeight, () ->
                                table.resizeCell(cw, headerHeight, () -> buildTable(descriptor)))));
    }

    private void buildTable(ElasticTableDescriptor descriptor) {
        header.setDataDescriptor(descriptor);
        table.setHeader(header);

        fixedCell.setDataDescriptor(descriptor);
        table.setFixedHeaderCell(fixedCell);

        // Index i stands for the 1-based element id i + 1.
        int counter = ElementsMatrix.getInstance().size();

        for (int i = 0; i < counter; i++) {
            // Without an upgrade, indices 0 to 10 (ids 1 to 11) are processed; reaching index 11
            // opens the reference dialog and stops adding rows.
            if (!Version.isUpgraded(table.getContext()) && i > 10) {
                BlockedContentHelper.launchReferenceDialog(table.getContext());
                break;
            }

            ElasticPropertiesReference reference = ElasticPropertiesReference.getInstance();
            // Elements with no elastic reference entry get no row.
            if (reference.get(i + 1) == null)
                continue;

            Element element = ElementsMatrix.getInstance().get(i + 1);

            final ElasticTableFixedColumnCell fixedColumnCell = new ElasticTableFixedColumnCell(context);
            fixedColumnCell.setData(descriptor, element.getId(), element.getSymbol());

            final ElasticTableRow dataRow = new ElasticTableRow(context);
            dataRow.setData(descriptor, ElasticPropertiesReference.getInstance().get(element.getId()));

            // The data row and the fixed cell share the same click and long-click listeners, so
            // touching either side of a row acts the same.
            dataRow.setOnClickListener(rowClickListener);
            fixedColumnCell.setOnClickListener(rowClickListener);

            dataRow.setOnLongClickListener(rowLongClickListener);
            fixedColumnCell.setOnLongClickListener(rowLongClickListener);

            // Adds the fixed element cell and its data row as one row pair.
            table.updateData(fixedColumnCell, dataRow);
        }

        // Reached both after a full pass and after the upgrade check cuts the loop short.
        table.updateDataComplete();
    }

    @Override
    public void create(MainActivity context) {
        super.create(context);

        header = new ElasticTableHeader(context);
        fixedCell = new ElasticTableFixedCell(context);
    }

    @Override
    void setName() {
        name.setText(context.getString(R.string.tep_general));
    }

    @Override
    void update() {
        // onDataReady receives the finished descriptor and drives the resizing and row creation.
        ElasticTableDescriptor.create(context, header.getMeasurePaint(), this::onDataReady);
    }

    @Override
    void onTableItemClicked(View view) {
        //do noting
    }

    @Override
    boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning true lets the action mode start with the share menu.
        mode.getMenuInflater().inflate(R.menu.isotope_table_context_menu, menu);
        return true;
    }

    @Override
    boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() == R.id.it_share) {
            onShare();
            // The action mode closes once the text has been handed off.
            mode.finish();
            return true;
        }
        return false;
    }

    public void set() {
        clear();
        show();
    }

    private String buildShareString() {
        StringBuilder sb = new StringBuilder();

        View selectedRow = table.getSelectedRow();
        View selectedFixedRow = table.getSelectedRowFixed();

        // The selected data row and fixed cell must both be elastic table views; otherwise nothing
        // is appended and an empty string is shared.
        if (selectedRow instanceof ElasticTableRow && selectedFixedRow instanceof ElasticTableFixedColumnCell) {
            // The element comes from the fixed cell's id, and the values come from the data row.
            int id = ((ElasticTableFixedColumnCell) selectedFixedRow).getElementId();
            Element element = ElementsMatrix.getInstance().get(id);

            sb.append(context.getString(R.string.tep_general))
                    .append("  ")
                    .append(context.getString(element.getName()))
                    .append(":\n\n");


            float[] data = ((ElasticTableRow) selectedRow).getData();
            // Values are listed only for a four-entry array, read in order as Young, Poisson, bulk
            // and shear; any entry equal to -1f is left out. Labels have <br> replaced by spaces
            // so that each label sits on one line.
            if (data != null && data.length == 4) {

                if (data[0] != -1f)
                    sb.append(context.getString(R.string.tep_young).replaceAll("<br>", " "))
                            .append(": ")
                            .append(data[0])
                            .append("\n");
                if (data[1] != -1f)
                    sb.append(context.getString(R.string.tep_poisson).replaceAll("<br>", " "))
                            .append(": ")
                            .append(data[1])
                            .append("\n");
                if (data[2] != -1f)
                    sb.append(context.getString(R.string.tep_bulk).replaceAll("<br>", " "))
                            .append(": ")
                            .append(data[2])
                            .append("\n");
                if (data[3] != -1f)
                    sb.append(context.getString(R.string.tep_shear).replaceAll("<br>", " "))
                            .append(": ")
                            .append(data[3])
                            .append("\n");

                sb.append("\n\n");
            }

            // The signature and short link close every message that has a valid selection.
            sb.append(context.getString(R.string.signature_prefix))
                    .append(context.getString(R.string.play_short_link));
        }

        return sb.toString();
    }

    private void onShare() {
        String message = buildShareString();

        // The text is sent as a plain-text ACTION_SEND intent passed straight to startActivity,
        // without a chooser.
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, message);
        share.setType("text/plain");

        context.startActivity(share);
    }
}
