/*
 * Shows the isotopes of one element as a table plus a bottom sheet of numbered notes, and shares a
 * selected isotope as text. set stores the element id and then calls clear and show. update loads
 * the IsotopeSet, and onDataReady does two things with it: it requests an IsotopeTableDescriptor,
 * whose callback resizes the table and then builds the rows, and it fills the notes sheet. Each
 * isomer row gets the proton count of the last non-isomer row before it and an excitation index
 * counting up from 1. The action mode's share item formats the selected row's Isotope into a
 * multi-line message.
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
import androidx.core.text.HtmlCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.ElementsMatrix;
import net.dralalia.sand.chemistry.general.model.element.Element;
import net.dralalia.sand.chemistry.general.model.isotopes.IsotopeSet;
import net.dralalia.sand.chemistry.general.model.isotopes.basic.Comment;
import net.dralalia.sand.chemistry.general.model.isotopes.basic.Isotope;
import net.dralalia.sand.chemistry.gui.MainActivity;
import net.dralalia.sand.chemistry.gui.components.layout.isotopes.IsomerRow;
import net.dralalia.sand.chemistry.gui.components.layout.isotopes.IsotopeRow;
import net.dralalia.sand.chemistry.gui.components.layout.isotopes.IsotopeTableFixedCell;
import net.dralalia.sand.chemistry.gui.components.layout.isotopes.IsotopesTableFixedColumnCell;
import net.dralalia.sand.chemistry.gui.components.layout.isotopes.IsotopesTableHeader;
import net.dralalia.sand.chemistry.gui.components.layout.isotopes.interfaces.IsotopeTableRow;
import net.dralalia.sand.chemistry.gui.fragments.lists.IsotopeTableDescriptor;

public class ElementIsotopesViewHelper extends AbstractDataset {

    /**
     * Element whose isotopes are shown; setName, update and buildShareString all read it, so set
     * assigns it before show.
     */
    private int elementId;
    /**
     * Header and corner cell are created once in create; onDataReady passes the header's measure
     * paint to the descriptor.
     */
    private IsotopesTableHeader tableHeader;
    private IsotopeTableFixedCell fixedCell;

    @Override
    void onTableItemClicked(View v) {
        //do nothing
    }

    @Override
    void setName() {
        Element element = ElementsMatrix.getInstance().get(elementId);
        // Builds an HTML title with the id as a small subscript before the symbol. For example, id
        // 26 with symbol Fe gives <small><sub><small>26</small></sub></small>Fe, then a space and
        // the caption string.
        String isotopeViewRowsTitle = "<small><sub><small>" + elementId + "</small></sub></small>" + element.getSymbol() +
                " " + main.getResources().getString(R.string.il_caption);

        // Parsed in legacy HTML mode and set as spannable text so that the nested size and
        // subscript spans take effect.
        name.setText(HtmlCompat.fromHtml(isotopeViewRowsTitle, HtmlCompat.FROM_HTML_MODE_LEGACY),
                TextView.BufferType.SPANNABLE);
    }

    @Override
    void update() {
        // onDataReady is passed as the callback that receives the loaded set.
        IsotopeSet.get(context, elementId, this::onDataReady);
    }

    private void updateNotes(IsotopeSet isotopeSet) {
        LayoutInflater inflater = LayoutInflater.from(context);

        for (Comment comment : isotopeSet.getNotes()) {
            // Each note is inflated with the container as its parent for layout params but not
            // attached, then added explicitly below.
            View note = inflater.inflate(R.layout.isotope_sheet_note_view, (ViewGroup) notesContainer, false);

            ((TextView) note.findViewById(R.id.index)).setText(String.valueOf(comment.getId()));
            ((TextView) note.findViewById(R.id.text)).setText(
                    HtmlCompat.fromHtml(comment.getData(), 0), TextView.BufferType.SPANNABLE);

            ((ViewGroup) notesContainer).addView(note);
        }

        // Once every note has been added, the notes sheet is set to the collapsed state.
        BottomSheetBehavior.from(notes).setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void buildTable(IsotopeTableDescriptor descriptor) {
        tableHeader.setDataDescriptor(descriptor);
        table.setHeader(tableHeader);

        fixedCell.setDataDescriptor(descriptor);
        table.setFixedHeaderCell(fixedCell);

        // The header and corner cell are attached before these checks, so a missing set or isotope
        // array still shows them; in that case the method returns without calling
        // updateDataComplete.
        if (descriptor.getIsotopeSet() == null)
            return;

        Isotope[] isotopes = descriptor.getIsotopeSet().getIsotopes();

        if (isotopes == null)
            return;

        // excitation counts the isomers since the last plain isotope, and protons keeps that
        // isotope's proton number. Example: isotope, isomer, isomer, isotope gives excitation 0,
        // 1, 2, 0, and both isomers get the first isotope's protons. An isomer at the very start
        // of the array gets protons 0 and excitation 1.
        int excitation = 0;
        int protons = 0;

        for (Isotope isotope : isotopes) {
            View dataRow;

            if (isotope.isIsomer()) {
                dataRow = new IsomerRow(table.getContext());
                excitation++;
            } else {
                dataRow = new IsotopeRow(table.getContext());
                protons = isotope.getProtons();
                excitation = 0;
            }

            // Both IsomerRow and IsotopeRow are cast to IsotopeTableRow for setData, so each must
            // implement it. The fixed cell gets the tracked protons and excitation rather than
            // values read from the isotope itself.
            IsotopesTableFixedColumnCell fixedColumnCell = new IsotopesTableFixedColumnCell(table.getContext());

            ((IsotopeTableRow) dataRow).setData(descriptor, isotope);
            fixedColumnCell.setData(descriptor, isotope, protons, excitation);

            // Both halves of a row share the click and long-click listeners, so selecting either
            // side gives the same selection.
            dataRow.setOnClickListener(rowClickListener);
            fixedColumnCell.setOnClickListener(rowClickListener);

            dataRow.setOnLongClickListener(rowLongClickListener);
            fixedColumnCell.setOnLongClickListener(rowLongClickListener);

            // Rows are added in the order of the isotope array, which is what makes the isomer
            // counting above meaningful.
            table.updateData(fixedColumnCell, dataRow);
        }

        table.updateDataComplete();
    }

    private void resizeTable(IsotopeTableDescriptor descriptor) {
        // Same sizing as the other table datasets: the header is two rows high, each body row is
        // 1.2 times the base height, and ch already includes one header height before another is
        // added for the table. With 30 rows at 40 px: ch = 80 + 48 * 30 = 1520, and the table
        // height is 1600.
        final int rowHeight = context.getResources().getDimensionPixelSize(R.dimen.ec_ionization_cell_height);
        final int headerHeight = rowHeight * 2;

        float tableWidth = 0;
        int columnWidth = 0;
        int columnHeight = 0;

        if (descriptor.getColumnsWidth() != null) {
            for (float w : descriptor.getColumnsWidth()) {
                tableWidth += w;
            }

            columnWidth = (int) descriptor.getColumnsWidth()[0];
            columnHeight = (int) (headerHeight + (rowHeight * 1.2f) * descriptor.getRowsCount());

        }

        final int w = (int) tableWidth;
        final int cw = columnWidth, ch = columnHeight;

        // The nested callbacks size the table, header, fixed column and corner cell one after
        // another, and buildTable runs from the last of them.
        table.resizeTable(w, ch + headerHeight, headerHeight, () ->
                table.resizeHeader(w, headerHeight, () ->
                        table.resizeColumn(cw, ch + headerHeight, headerHeight, () ->
                                table.resizeCell(cw, headerHeight, () -> buildTable(descriptor)))));
    }

    private void onDataReady(IsotopeSet isotopeSet) {
        // The descriptor is requested with main's context and the header paint, and resizeTable
        // receives the result.
        IsotopeTableDescriptor.create(main.getContext(), isotopeSet, tableHeader.getMeasurePaint(),
                this::resizeTable);

        // Notes are filled right after the descriptor request rather than from its callback.
        updateNotes(isotopeSet);
    }

    @Override
    public void create(MainActivity context) {
        super.create(context);

        // Both views are built once here and reused for every element that set later shows.
        tableHeader = new IsotopesTableHeader(main.getContext());
        fixedCell = new IsotopeTableFixedCell(main.getContext());
    }

    /**
     * elementId is assigned first because the title, the data load and the share text all read it.
     */
    public void set(int elementId) {
        this.elementId = elementId;
        clear();
        show();
    }

// *****************************************************************************************************************
//
// ------------------------------          Share functions              ------------------------------------------
//
// *****************************************************************************************************************

    private String buildShareString() {
        // Only the data row is type-checked; the element comes from elementId, not from the row.
        View view = table.getSelectedRow();
        StringBuilder sb = new StringBuilder();

        if (view instanceof IsotopeTableRow) {
            Isotope isoCopy = ((IsotopeTableRow) view).getData();
            Element element = ElementsMatrix.getInstance().get(elementId);

            // The message starts as the element name, a hyphen and the isotope id. Isomers then
            // get the isomer suffix and an optional excitation; other isotopes get protons,
            // neutrons and an optional mass, each tab-indented after a blank line.
            sb.append(context.getString(element.getName())).append("-").append(isoCopy.getId());

            if (isoCopy.isIsomer()) {
                sb.append(context.getString(R.string.it_to_string_isomer));

                if (isoCopy.getExcitation() != null) {
                    sb.append("\n\n")
                            .append("\t").append(context.getString(R.string.ith_excitation)).append(": ")
                            .append(isoCopy.getExcitation());
                }
            } else {
                sb.append("\n\n")
                        .append("\t").append(context.getString(R.string.ith_protons)).append(": ").append(isoCopy.getProtons())
                        .append("\n")
                        .append("\t").append(context.getString(R.string.ith_neutrons)).append(": ").append(isoCopy.getNeutrons());

                if (isoCopy.getMass() != null) {
                    sb.append("\n")
                            .append("\t").append(context.getString(R.string.ith_mass)).append(": ").append(isoCopy.getMass());
                }
            }

            // Half-life and abundance appear only when non-null.
            if (isoCopy.getHalfLife() != null) {
                sb.append("\n\n")
                        .append("\t").append(context.getString(R.string.ith_half_life)).append(": ").append(isoCopy.getHalfLife());
            }

            if (isoCopy.getDecayModeLength() > 0) {
                sb.append("\n\n")
                        .append("\t").append(context.getString(R.string.it_to_string_dm));

                // One line per decay mode; the product string follows in brackets unless the
                // isotope is stable.
                for (int i = 0; i < isoCopy.getDecayModeLength(); i++) {
                    sb.append("\n")
                            .append("\t\t").append(isoCopy.getDecayString(context, i))
                            .append(isoCopy.isStable() ? "" : " [" + isoCopy.getProductStringForShare(i) + "]");
                }
            }

            if (isoCopy.getAbundance() != null) {
                sb.append("\n\n")
                        .append("\t").append(context.getString(R.string.ith_abundance)).append(": ").append(isoCopy.getAbundance());
            }

            // The signature follows the last section directly, with no blank line added before it.
            sb.append(context.getString(R.string.signature_prefix))
                    .append(context.getString(R.string.play_short_link));
        }

        return sb.toString();
    }

    private void onShare() {
        String message = buildShareString();

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, message);
        share.setType("text/plain");

        // An empty message is sent when the selection was not an isotope row.
        context.startActivity(share);
    }

    @Override
    boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Uses the same share menu as the other datasets; returning true starts the action mode.
        mode.getMenuInflater().inflate(R.menu.isotope_table_context_menu, menu);

        return true;
    }

    @Override
    boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        int id = item.getItemId();

        // Share closes the action mode; any other item is reported as unhandled by returning
        // false.
        if (id == R.id.it_share) {
            onShare();
            mode.finish();
            return true;
        }

        return false;
    }

}
