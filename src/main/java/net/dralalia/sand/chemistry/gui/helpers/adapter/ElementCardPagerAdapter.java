/*
 * Supplies a view pager with one ElementCard fragment per ElementsMatrix entry and builds each
 * card when its page is requested. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible
 * page's fragment reach the resumed state.
 */
package net.dralalia.sand.chemistry.gui.helpers.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import net.dralalia.sand.chemistry.general.model.ElementsMatrix;
import net.dralalia.sand.chemistry.gui.fragments.element.ElementCard;

public class ElementCardPagerAdapter extends FragmentStatePagerAdapter {

    public ElementCardPagerAdapter(@NonNull final FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    @NonNull
    public Fragment getItem(final int position) {
        final ElementCard elementCard = new ElementCard();
        // Pages count from zero but cards take values from one, so page 0 gets 1 and page 5 gets
        // 6.
        elementCard.init(position + 1);
        return elementCard;
    }

    @Override
    public int getCount() {
        return ElementsMatrix.getInstance().size();
    }
}
