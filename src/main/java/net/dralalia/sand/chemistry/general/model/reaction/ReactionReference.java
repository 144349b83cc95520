/*
 * Turns sets of formula ids into display text. get serves formulas from an in-memory map. On a
 * miss it parses the whole asset file for that id's block, so neighbouring formulas are cached
 * too. process builds plain equations. processFull wraps the same layout in font tags, highlights
 * chosen compounds, appends the expanded condition text and converts the result with HtmlCompat.
 * Both stop after a fixed count.
 */
package net.dralalia.sand.chemistry.general.model.reaction;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.compounds.Compound;
import net.dralalia.sand.chemistry.general.model.compounds.CompoundMarkerReference;
import net.dralalia.sand.chemistry.general.model.compounds.CompoundReference;
import net.dralalia.sand.chemistry.general.model.reaction.conditions.ConditionManager;
import net.dralalia.sand.chemistry.general.model.reaction.conditions.ConditionsReference;

public class ReactionReference {
	
	private static final String AssetPrefix = "fm_%d.data";
	/**
	 * Both loops increment their counter after adding an equation and break once it exceeds this
	 * value, so at most 26 equations are returned. Null formulas are skipped and do not count.
	 */
	private static final int Limit = 25;
	
	/**
	 * Set by the constructor and used for assets and by partToString for marker strings, even when
	 * processFull is handed a different context.
	 */
	private Context ctx;
	
	/**
	 * Cache keyed by formula id. It is filled one asset file at a time and emptied only by clear.
	 */
	private Map<Short, Formula> dataset = new HashMap<>();

    public void clear(){
		dataset.clear();
	}
	
	/**
	 * Follows the set's iteration order and adds null for any id that no asset file contains.
	 */
	private List<Formula> buildResponse(Set<Short> aIds){
		List<Formula> res = new ArrayList<>();
		for(Short id : aIds)
			res.add(get(id));
		
		return res;
	}
	
	public List<CharSequence> process(CompoundReference cr, Set<Short> aIds){
		List<CharSequence> result = new ArrayList<>();
		
		int count = 0;

		for (Formula i : buildResponse(aIds)) {
			if (i == null)
				continue;
			StringBuilder sb = new StringBuilder();
			for (Formula.Part eq : i.left) {
				if (eq.cnt > 0)
					sb.append(eq.cnt);
				if (eq.id > 0) {
					Compound cmp = cr.find(i.elements, eq.id);
					if (cmp != null)
						sb.append(cmp.toString());
				} else if (eq.extValue != null) {
					sb.append(eq.extValue);
				}
				sb.append(" + ");
			}
			// Every term is followed by " + ", so the last three characters are swapped for " = "
			// to join the sides. For 2H2 and O2 the builder then holds "2H2 + O2 = ".
			sb = sb.replace(sb.length() - 3, sb.length(), " = ");

			for (Formula.Part eq : i.right) {
				if (eq.cnt > 0)
					sb.append(eq.cnt);
				if (eq.id > 0) {
					Compound cmp = cr.find(i.elements, eq.id);
					if (cmp != null)
						sb.append(cmp.toString());
				} else if (eq.extValue != null)
					sb.append(eq.extValue);
				sb.append(" + ");
			}

			// Drops the separator left after the last right-hand term.
			sb = sb.replace(sb.length() - 3, sb.length(), "");
			
			result.add(sb.toString());

			if (++count > Limit)
				break;
		}

		return result;
	}
	
	public List<CharSequence> processFull(Context ctx, CompoundReference cr, Set<Short> aIds, Set<Short> compoundIds){
		// toHexString of an ARGB colour such as 0xFF212121 gives "ff212121". Keeping the last six
		// digits drops the alpha and leaves "212121" for the HTML color attribute.
		CharSequence srcHex = Integer.toHexString(ContextCompat.getColor(ctx, R.color.primaryTextColor));
		CharSequence plainText = (srcHex.length() > 6) ? srcHex.subSequence(srcHex.length() - 6, srcHex.length()) : srcHex;
		CharSequence srcCompHext = Integer.toHexString(ContextCompat.getColor(ctx, R.color.color_formula_search));
		CharSequence compText = (srcCompHext.length() > 6) ? srcCompHext.subSequence(srcCompHext.length() - 6, srcCompHext.length()) : srcCompHext;
		// A highlighted compound closes the current font and opens one in the search colour.
		// _compEnd then reopens the plain colour so the text after it keeps its style.
		String _compStart = "</font><font color='#" + compText + "'>";
		String _compEnd = "</font><font color='#" + plainText + "'>";
		
		List<CharSequence> response = new ArrayList<>();
		List<Formula> _data = buildResponse(aIds);
				
		int limit = 0;
		for(Formula wrapper : _data){
			if(wrapper == null)
				continue;
			
			StringBuilder sb = new StringBuilder();
			sb.append("<font color='#");
			sb.append(plainText);
			sb.append("'>");
			
			for(Formula.Part part : wrapper.left) {
				sb.append(this.partToString(part, cr, wrapper, !compoundIds.isEmpty() && compoundIds.contains(part.id), _compStart, _compEnd));
				sb.append(" + ");
			}
			
			sb = sb.replace(sb.length() - 3, sb.length(), " = ");
			
			for(Formula.Part part : wrapper.right){
				sb.append(this.partToString(part, cr, wrapper, !compoundIds.isEmpty() && compoundIds.contains(part.id), _compStart, _compEnd));
				sb.append(" + ");
			}
			sb = sb.replace(sb.length() - 3, sb.length(), "");
			sb.append("</font>");

			// Only positive comment ids get a bullet. Placeholders in the condition are expanded
			// before the string is parsed as HTML.
			if (wrapper.commentId > 0) {
				sb.append("<br/><br/>\u2022 ");
				String condition = ConditionsReference.getInstance(ctx).get(wrapper.commentId);
				if(condition != null)
					sb.append(ConditionManager.getInstance(ctx).replace(condition));
			}

			response.add(HtmlCompat.fromHtml(sb.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY));

			if(++limit > Limit)
				break;
		}
		
		return response;
	}
	
	private String partToString(Formula.Part part, CompoundReference cr, Formula wrapper, boolean isDependent, CharSequence _compStart, CharSequence _compEnd){
		StringBuilder sb = new StringBuilder();
		
		if (part.cnt > 0)
			sb.append(part.cnt);
		
		if (part.id > 0) {
			Compound cmp = cr.find(wrapper.elements, part.id);
			if (cmp != null) {
				if(isDependent)
					sb.append(_compStart);
				sb.append(cmp.toString());
				if(isDependent)
					sb.append(_compEnd);
			}
		} else if (part.extValue != null) {
			// replace swaps every '#' at once, and the inserted markup has no '#', so the loop
			// runs once. The result is written back to extValue, so the cached Formula keeps the
			// markup.
			while (part.extValue.contains("#"))
				part.extValue = part.extValue.replace("#", "<sup><small>+</small></sup>");
			sb.append(part.extValue);
		}
		// A value of 2 adds a down arrow and 3 an up arrow; other positive values add nothing.
		if(part.upDown > 0){
			if(part.upDown == 2) sb.append("\u2193");
			if(part.upDown == 3) sb.append("\u2191");
		}
		if(part.markerId > 0){
			Integer resId = CompoundMarkerReference.getInstance().getResId(part.markerId);
			if(resId != null) {
				sb.append("<i><sub><small>")
						.append(ctx.getString(resId))
						.append("</small></sub></i>");
			}
		}
		
		return sb.toString();
	}
	
	public Formula get(short aId){
		if(!dataset.containsKey(aId))
			load(aId);
		return dataset.get(aId);
	}
	
	/**
	 * Id 645 opens fm_2.data because 645 / 300 is 2 under integer division, and every formula in
	 * that file is cached under its own id. An IOException ends reading silently and keeps what
	 * was parsed. If the id is still absent, get returns null and reopens the file on the next
	 * request.
	 */
	private void load(short aId){
		InputStream is = null;
		try{
			// each asset file holds a block of 300 formula ids
			is = ctx.getAssets().open(String.format(Locale.US, AssetPrefix, aId / 300));
			DataInputStream in = new DataInputStream(is);
			
			while(in.available() > 0){
				int before = in.available();
				Formula formula = new Formula();
				formula.load(in);
				// If Formula.load consumed no bytes, the loop stops instead of spinning at the
				// same position.
				if(in.available() == before)
					break;
				dataset.put(formula.id, formula);
			}
			
		} catch (IOException e) {
		} finally {
			try {
				if(is != null)
					is.close();
			} catch (IOException e) {
			}
		}
	}
	
	public ReactionReference(Context aCtx){
		ctx = aCtx;
	}
}
