/*
 * Holds condition texts by id, read once from a single asset file by a lazily loaded shared
 * instance. ReactionReference looks texts up through get, which returns null for an unknown id.
 */
package net.dralalia.sand.chemistry.general.model.reaction.conditions;

import android.content.Context;

import androidx.collection.SparseArrayCompat;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ConditionsReference {
	
	private static final String AssetPrefix = "comment.data";
	
	private static ConditionsReference instance = new ConditionsReference();

	private SparseArrayCompat<String> data = new SparseArrayCompat<>();

	private ConditionsReference() {}

	public static ConditionsReference getInstance(Context ctx){
		// An empty array triggers loading, so if the asset is missing or empty, every call tries
		// again.
		if(instance.data.isEmpty())
			instance.load(ctx);
		return instance;
	}

	public String get(int aId){
		return data.get(aId);
	}
	
	private void load(Context ctx){
		InputStream is = null;
		try{
			is = ctx.getAssets().open(AssetPrefix);
			DataInputStream in = new DataInputStream(is);
			
			// One Condition is reused for every record. Its id and text are copied into the array
			// before the next record overwrites them.
			Condition condition = new Condition();
			while(in.available() > 0){
				int before = in.available();
				condition.load(in);
				// Stops when a record consumes no bytes, which prevents an endless loop.
				if(in.available() == before)
					break;
				data.put(condition.id, condition.condition);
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
}
