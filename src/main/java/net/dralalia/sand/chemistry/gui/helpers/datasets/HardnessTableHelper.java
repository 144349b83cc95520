/*
 * Lists hardness values per element in a scrollable table and shares a selected row as text.
 * update requests a HardnessTableDescriptor with the header's paint. onDataReady turns the
 * descriptor's column widths and row count into pixel sizes, resizes the table in four chained
 * steps and then calls buildTable. A row is added for each element id that has an entry in
 * HardnessesReference, subject to the upgrade limit. The share menu item takes the element from
 * the selected fixed cell and its Hardness from the data row.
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
import net.dralalia.sand.chemistry.general.model.element.basics.Hardness;
import net.dralalia.sand.chemistry.general.model.element.references.HardnessesReference;
import net.dralalia.sand.chemistry.gui.MainActivity;
import net.dralalia.sand.chemistry.gui.components.layout.hardness.HardnessTableFixedCell;
import net.dralalia.sand.chemistry.gui.components.layout.hardness.HardnessTableFixedColumnCell;
import net.dralalia.sand.chemistry.gui.components.layout.hardness.HardnessTableHeader;
import net.dralalia.sand.chemistry.gui.components.layout.hardness.HardnessTableRow;
import net.dralalia.sand.chemistry.gui.fragments.lists.HardnessTableDescriptor;
import net.dralalia.sand.chemistry.gui.global.Version;
import net.dralalia.sand.chemistry.gui.helpers.BlockedContentHelper;

public class HardnessTableHelper extends AbstractDataset {

    /**
     * Built once in create and reattached on each build; update reads its measure paint, so create
     * must come first.
     */
    private HardnessTableHeader header;
    /**
     * Corner cell above the element column; it gets the new descriptor on each build.
     */
    private HardnessTableFixedCell fixedCell;

    private void onDataReady(HardnessTableDescriptor descriptor) {
        // The header is two base rows high. Example: with a 50 px base and 20 rows, the header is
        // 100 px, ch = 100 + 60 * 20 = 1300, the table height is 1400, and the fixed column takes
        // the first column's width.
        final int rowHeight = context.getResources().getDimensionPixelSize(R.dimen.ec_ionization_cell_height);
        final int headerHeight = rowHeight * 2;

        float tableWidth = 0;
        int columnWidth = 0;
        int columnHeight = 0;

        // Null widths leave every width and ch at 0, while the header height still applies.
        if (descriptor.getColumnsWidth() != null) {
            for (float w : descriptor.getColumnsWidth()) {
                tableWidth += w;
            }

            columnWidth = (int) descriptor.getColumnsWidth()[0];
            columnHeight = (int) (headerHeight + (rowHeight * 1.2f) * descriptor.getRowsCount());
        }

        final int w = (int) tableWidth;
        final int cw = columnWidth, ch = columnHeight;

        // Each resize starts the next from its callback, so rows are built only after the corner
        // cell is sized.
        table.resizeTable(w, ch + headerHeight, headerHeight, () ->
                table.resizeHeader(w, headerHeight, () ->
                        table.resizeColumn(cw, ch + headerHeight, headerHeight, () ->
                                table.resizeCell(cw, headerHeight, () -> buildTable(descriptor)))));
    }

    private void buildTable(HardnessTableDescriptor descriptor) {
        header.setDataDescriptor(descriptor);
        table.setHeader(header);

        fixedCell.setDataDescriptor(descriptor);
        table.setFixedHeaderCell(fixedCell);

        int counter = ElementsMatrix.getInstance().size();

        // Index i maps to element id i + 1.
        for (int i = 0; i < counter; i++) {
            // Without an upgrade, only indices 0 to 10 are processed; at index 11 the reference
            // dialog opens and the loop stops. Ids skipped below for lacking data still count
            // toward that limit.
            if (!Version.isUpgraded(table.getContext()) && i > 10) {
                BlockedContentHelper.launchReferenceDialog(table.getContext());
                break;
            }

            HardnessesReference reference = HardnessesReference.getInstance();
            // Elements with no hardness entry get no row.
            if (reference.get(i + 1) == null)
                continue;

            Element element = ElementsMatrix.getInstance().get(i + 1);

            final HardnessTableFixedColumnCell fixedColumnCell = new HardnessTableFixedColumnCell(context);
            fixedColumnCell.setData(descriptor, element.getId(), element.getSymbol());

            final HardnessTableRow dataRow = new HardnessTableRow(context);
            dataRow.setData(descriptor, HardnessesReference.getInstance().get(element.getId()));

            // The data row and fixed cell share the listeners, so either half selects the same
            // row.
            dataRow.setOnClickListener(rowClickListener);
            fixedColumnCell.setOnClickListener(rowClickListener);

            dataRow.setOnLongClickListener(rowLongClickListener);
            fixedColumnCell.setOnLongClickListener(rowLongClickListener);

            table.updateData(fixedColumnCell, dataRow);
        }

        // Called both after a full pass and after an early stop.
        table.updateDataComplete();
    }

    @Override
    public void create(MainActivity context) {
        super.create(context);

        header = new HardnessTableHeader(context);
        fixedCell = new HardnessTableFixedCell(context);
    }

    @Override
    void setName() {
        name.setText(context.getString(R.string.thd_general));
    }

    @Override
    void update() {
        // The descriptor result arrives in onDataReady.
        HardnessTableDescriptor.create(context, header.getMeasurePaint(), this::onDataReady);
    }

    @Override
    void onTableItemClicked(View view) {
        //do noting
    }

    @Override
    boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Reuses the isotope table's context menu; returning true starts the action mode.
        mode.getMenuInflater().inflate(R.menu.isotope_table_context_menu, menu);
        return true;
    }

    @Override
    boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() == R.id.it_share) {
            onShare();
            mode.finish();
            return true;
        }
        return false;
    }

    /**
     * Takes no element argument because every element id is scanned.
     */
    public void set() {
        clear();
        show();
    }

    private void onShare() {
        String message = buildShareString();

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, message);
        share.setType("text/plain");

        context.startActivity(share);
    }

    private String buildShareString() {
        StringBuilder sb = new StringBuilder();

        View selectedRow = table.getSelectedRow();
        View selectedFixedRow = table.getSelectedRowFixed();

        // The selected row and fixed cell must both be hardness views; otherwise the shared text
        // is empty.
        if (selectedRow instanceof HardnessTableRow && selectedFixedRow instanceof HardnessTableFixedColumnCell) {
            int id = ((HardnessTableFixedColumnCell) selectedFixedRow).getElementId();
            Element element = ElementsMatrix.getInstance().get(id);

            sb.append(context.getString(R.string.thd_general))
                    .append("  ")
                    .append(context.getString(element.getName()))
                    .append(":\n\n");

            // Each scale is listed only when non-null; a null Hardness yields just the title line
            // and the signature.
            Hardness data = ((HardnessTableRow) selectedRow).getData();
            if (data != null) {

                if (data.getMohs() != null)
                    sb.append(context.getString(R.string.thd_mohs))
                            .append(": ")
                            .append(data.getMohs())
                            .append("\n");

                if (data.getBrinell() != null)
                    sb.append(context.getString(R.string.thd_brinell))
                            .append(": ")
                            .append(data.getBrinell())
                            .append("\n");

                if (data.getVickers() != null)
                    sb.append(context.getString(R.string.thd_vickers))
                            .append(": ")
                            .append(data.getVickers())
                            .append("\n");

                // Two extra newlines separate the values from the signature.
                sb.append("\n\n");
            }

            sb.append(context.getString(R.string.signature_prefix))
                    .append(context.getString(R.string.play_short_link));
        }

        return sb.toString();
    }
}
