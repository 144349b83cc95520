/*
 * Builds a table of each element's characteristic temperature points and shares the selected row
 * as plain text. update asks TemperatureTableDescriptor to measure the data with the header's
 * paint and passes the descriptor to onDataReady. onDataReady sizes the table, header, fixed
 * column and corner cell in a chained sequence before buildTable adds rows. Each row pairs a fixed
 * cell holding the element id and symbol with a data row of temperatures, and both share the click
 * and long-click listeners. buildShareString reads the selected pair back and writes one labelled
 * line per temperature point.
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
import net.dralalia.sand.chemistry.general.model.element.basics.TemperaturePoint;
import net.dralalia.sand.chemistry.general.model.element.references.TemperatureReference;
import net.dralalia.sand.chemistry.gui.MainActivity;
import net.dralalia.sand.chemistry.gui.components.layout.temperatures.TemperatureTableFixedCell;
import net.dralalia.sand.chemistry.gui.components.layout.temperatures.TemperatureTableFixedColumnCell;
import net.dralalia.sand.chemistry.gui.components.layout.temperatures.TemperatureTableHeader;
import net.dralalia.sand.chemistry.gui.components.layout.temperatures.TemperatureTableRow;
import net.dralalia.sand.chemistry.gui.fragments.lists.TemperatureTableDescriptor;

@SuppressWarnings("FieldCanBeLocal")
public class TemperaturesDatasetHelper extends AbstractDataset {
    /**
     * The header and corner cell are made once in create and reused, and each buildTable gives
     * them the new descriptor.
     */
    private TemperatureTableHeader header;
    private TemperatureTableFixedCell fixedCell;

    private void onDataReady(TemperatureTableDescriptor descriptor) {
        int cellHeight = context.getResources().getDimensionPixelSize(R.dimen.ec_ionization_cell_height);
        int headerHeight = 2 * cellHeight;
        // Calculating table size
        float tableWidth = 0;
        int tableHeight = 0;
        int headerWidth = 0;
        // If the descriptor has no column widths, the width stays 0 and the height is a single
        // header height.
        if (descriptor.getColumnsWidth() != null) {
            for (float width : descriptor.getColumnsWidth())
                tableWidth += width;
            // The first column's width sizes both the fixed column and the corner cell.
            headerWidth = (int) descriptor.getColumnsWidth()[(0)];
            // The header counts as two cells and each row as 1.2 cells; for example, cellHeight 30
            // and 20 rows give 60 + 720 = 780 here, and 840 once the header is added again below.
            tableHeight = (int) (headerHeight + 1.2f * cellHeight * descriptor.getRowsCount());
        }
        tableHeight += headerHeight;
        // These copies are effectively final, so the lambdas below can capture them.
        int finalTableHeight = tableHeight, finalTableWidth = (int) tableWidth, finalHeaderWidth = headerWidth;
        // Each resize runs the next one as its callback, so rows are built only after the corner
        // cell, the last step, is sized.
        table.resizeTable(finalTableWidth, tableHeight, headerHeight, () ->
                table.resizeHeader(finalTableWidth, headerHeight, () ->
                        table.resizeColumn(finalHeaderWidth, finalTableHeight, headerHeight, () ->
                                table.resizeCell(finalHeaderWidth, headerHeight, () -> buildTable(descriptor)))));
    }

    private void buildTable(TemperatureTableDescriptor descriptor) {
        header.setDataDescriptor(descriptor);
        table.setHeader(header);
        fixedCell.setDataDescriptor(descriptor);
        table.setFixedHeaderCell(fixedCell);
        // The loop runs over TemperatureReference's size and maps index i to element id i + 1, so
        // it relies on every id from 1 to that size being in ElementsMatrix.
        for (int i = 0; i < TemperatureReference.getInstance().size(); i++) {
            Element element = ElementsMatrix.getInstance().get(i + 1);
            TemperatureTableFixedColumnCell fixedColumnCell = new TemperatureTableFixedColumnCell(context);
            fixedColumnCell.setData(descriptor, element.getId(), element.getSymbol());
            TemperatureTableRow tableRow = new TemperatureTableRow(context);
            // Row data is looked up by the element's own id, and unlike the resistivity table, no
            // element is skipped here.
            tableRow.setData(context, descriptor, TemperatureReference.getInstance().get(element.getId()));
            // Specifying event listeners
            tableRow.setOnClickListener(rowClickListener);
            fixedColumnCell.setOnClickListener(rowClickListener);
            tableRow.setOnLongClickListener(rowLongClickListener);
            fixedColumnCell.setOnLongClickListener(rowLongClickListener);
            // Adding to table
            table.updateData(fixedColumnCell, tableRow);
        }
        // No note sheet is built for this table.
        table.updateDataComplete();
    }

    @Override
    public void create(MainActivity context) {
        super.create(context);
        // These must exist before update runs, because update reads the header's measuring paint.
        header = new TemperatureTableHeader(context);
        fixedCell = new TemperatureTableFixedCell(context);
    }

    @Override
    void setName() {
        name.setText(context.getString(R.string.tt_general));
    }

    @Override
    void update() {
        // The descriptor comes back through onDataReady, which starts the resize chain and then
        // builds the rows.
        TemperatureTableDescriptor.create(context, header.getMeasurePaint(), this::onDataReady);
    }


    @Override
    boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // it_share is the only item of this menu handled in onActionItemClicked.
        actionMode.getMenuInflater().inflate(R.menu.isotope_table_context_menu, menu);
        return true;
    }


    @Override
    boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
        int id = item.getItemId();
        // Sharing ends the action mode and consumes the click; other items return false.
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

        // The text is sent as a plain-text ACTION_SEND intent, started directly without a chooser.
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
        // A null selection also fails instanceof, so with no suitable row selected the empty
        // string is returned.
        if (!(row instanceof TemperatureTableRow) || !(fixedColumnCell instanceof TemperatureTableFixedColumnCell))
            return builder.toString();
        int elementId = ((TemperatureTableFixedColumnCell) fixedColumnCell).getElementId();
        Element element = ElementsMatrix.getInstance().get(elementId);
        builder.append(context.getString(R.string.tt_general));
        builder.append("  ");
        builder.append(context.getString(element.getName()));
        builder.append(":\n\n");
        TemperatureReference.Temperatures temperature = ((TemperatureTableRow) row).getData();
        if (temperature != null) {
            // Points are written in the order getValues returns them, one line each, and any type
            // not listed in the switch adds nothing.
            for (TemperaturePoint point : temperature.getValues()) {
                switch (point.getType()) {
                    case Melting:
                        // The label's <br> markup is stripped for plain text; replaceAll reads it
                        // as a regex, but none of its characters are special.
                        builder.append(context.getString(R.string.tt_melting).replaceAll("<br>", ""));
                        builder.append(": ").append(point.getTemperature());
                        if (point.getPressure() != null) {
                            // The pressure follows the temperature with no space; for example,
                            // temperature 1234.0 with pressure value 2.5 gives ": 1234.0(2.5",
                            // then the unit string and ")".
                            builder.append("(").append(point.getPressure().getValue()).append(context.getString(point.getPressure().getUnit())).append(")");
                        }
                        builder.append("\n");
                        break;
                    case Boiling:
                        builder.append(context.getString(R.string.tt_boiling).replaceAll("<br>", ""));
                        builder.append(": ").append(point.getTemperature());
                        if (point.getPressure() != null) {
                            builder.append("(").append(point.getPressure().getValue()).append(context.getString(point.getPressure().getUnit())).append(")");
                        }
                        builder.append("\n");
                        break;
                    // Sublimation, Triple, Critical and Superconductivity repeat the same line
                    // format, each with its own label.
                    case Sublimation:
                        builder.append(context.getString(R.string.tt_sublimation).replaceAll("<br>", ""));
                        builder.append(": ").append(point.getTemperature());
                        if (point.getPressure() != null) {
                            builder.append("(").append(point.getPressure().getValue()).append(context.getString(point.getPressure().getUnit())).append(")");
                        }
                        builder.append("\n");
                        break;
                    case Triple:
                        builder.append(context.getString(R.string.tt_triple).replaceAll("<br>", ""));
                        builder.append(": ").append(point.getTemperature());
                        if (point.getPressure() != null) {
                            builder.append("(").append(point.getPressure().getValue()).append(context.getString(point.getPressure().getUnit())).append(")");
                        }
                        builder.append("\n");
                        break;
                    case Critical:
                        builder.append(context.getString(R.string.tt_critical).replaceAll("<br>", ""));
                        builder.append(": ").append(point.getTemperature());
                        if (point.getPressure() != null) {
                            builder.append("(").append(point.getPressure().getValue()).append(context.getString(point.getPressure().getUnit())).append(")");
                        }
                        builder.append("\n");
                        break;
                    case Superconductivity:
                        builder.append(context.getString(R.string.tt_super).replaceAll("<br>", ""));
                        builder.append(": ").append(point.getTemperature());
                        if (point.getPressure() != null) {
                            builder.append("(").append(point.getPressure().getValue()).append(context.getString(point.getPressure().getUnit())).append(")");
                        }
                        builder.append("\n");
                        break;
                }
            }
            // The blank lines are added only when the row has data, and the signature and link are
            // appended whenever the selection check passes.
            builder.append("\n\n");
        }
        builder.append(context.getString(R.string.signature_prefix));
        builder.append(context.getString(R.string.play_short_link));
        return builder.toString();
    }
}
