/*
 * Loads an element's isotope data from a raw JSON resource off the main thread and hands the
 * parsed set to a listener. get and getMain each start a task that looks up the resource through
 * ElementsIsotopesReference, reads it into one string and builds an IsotopeSet. get keeps every
 * isotope plus the notes, while getMain passes the element's id list, so only matching non-isomer
 * isotopes are kept and notes are skipped. A LoadData object carries the context, element number
 * and listener into the task and brings the result back to onPostExecute, which calls the listener
 * on the UI thread only when a set was built.
 */
package net.dralalia.sand.chemistry.general.model.isotopes;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import net.dralalia.sand.chemistry.general.model.isotopes.basic.Comment;
import net.dralalia.sand.chemistry.general.model.isotopes.basic.Isotope;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IsotopeSet {

    /**
     * Top-level JSON keys: ISOTOPES names the array of isotope objects and NOTES the array of
     * comment objects.
     */
    private static final String ISOTOPES = "i";
    private static final String NOTES = "c";

    private Isotope[] isotopes;
    private Comment[] notes;

    private IsotopeSet(String json, int[] mainList){
        // A JSONException ends parsing silently and keeps whatever was assigned so far. A set is
        // still returned, so a malformed file reaches the listener with null or partly filled
        // arrays.
        try {
            isotopes = null;
            notes = null;
            JSONObject isotopeJsonObject = new JSONObject(json);
            if (isotopeJsonObject.has(ISOTOPES)) {
                JSONArray allArray = isotopeJsonObject.getJSONArray(ISOTOPES);
                // Filtering applies only when a list is given and the file has at least that many
                // entries; otherwise every entry is kept. Example: the list {3, 4} against a
                // five-entry file yields a two-slot array holding the non-isomer entries with ids
                // 3 and 4, in file order. If only one of them matches, the second slot stays null.
                if (mainList != null && mainList.length <= allArray.length()) {
                    int i;
                    int n = 0;
                    isotopes = new Isotope[mainList.length];
                    for (i = 0; i < allArray.length(); i++) {
                        Isotope isotope = new Isotope(allArray.getJSONObject(i));
                        // The break stops at the first matching id, so each file entry fills at
                        // most one slot.
                        for (int id : mainList) {
                            if (isotope.getId() == id && !isotope.isIsomer()) {
                                isotopes[n] = isotope;
                                n++;
                                break;
                            }
                        }
                    }
                } else {
                    int i;
                    isotopes = new Isotope[allArray.length()];
                    for (i = 0; i < allArray.length(); i++) {
                        isotopes[i] = new Isotope(allArray.getJSONObject(i));
                    }
                }
            }
            // Notes are read only on the unfiltered path, so for every element number that getMain
            // accepts, its result has null notes.
            if (mainList == null && isotopeJsonObject.has(NOTES)) {
                JSONArray notesArray = isotopeJsonObject.getJSONArray(NOTES);
                int i;
                notes = new Comment[notesArray.length()];
                for (i = 0; i < notesArray.length(); i++) {
                    notes[i] = new Comment(notesArray.getJSONObject(i));
                }
            }
        }catch (JSONException ignored){}
    }

    /**
     * Used by getMain: reads the file the same way as IsotopeSetRequestor, but builds the set with
     * the element's id list.
     */
    private static class MainIsotopeSetRequestor extends AsyncTask<LoadData, Void, LoadData>{

        @Override
        protected LoadData doInBackground(LoadData... loadData) {
            // Only the first LoadData is used. A -1 resource id or an IOException returns null,
            // and onPostExecute then skips the listener.
            if (loadData != null && loadData[0] != null ) {
                int isotopesResId = ElementsIsotopesReference.getInstance().getIsotopeFileId(loadData[0].elementId);
                if (isotopesResId != -1) {
                    InputStream inputStream =
                            loadData[0].context.getResources().openRawResource(isotopesResId);
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    String line;
                    StringBuilder json = new StringBuilder();
                    try {
                        // readLine drops line breaks, so the lines are joined with no separator
                        // between them.
                        while ((line = bufferedReader.readLine()) != null) {
                            json.append(line);
                        }
                    } catch (IOException e) {
                        return null;
                    }

                    loadData[0].setResult(new IsotopeSet(json.toString(),
                            ElementsIsotopesReference.getInstance()
                                    .getMainIsotopesIds(loadData[0].elementId)
                    ));
                    return loadData[0];
                }else{
                    return null;
                }
            }else{
                return null;
            }
        }

        @Override
        protected void onPostExecute(LoadData loadData) {
            // Runs on the UI thread. Failures produce no callback, so the listener only ever sees
            // a built set.
            if (loadData != null && loadData.result != null){
                loadData.listener.onLoadComplete(loadData.result);
            }
        }
    }

    /**
     * Used by get: builds the set with a null list, which keeps every isotope along with the
     * notes.
     */
    private static class IsotopeSetRequestor extends AsyncTask<LoadData, Void, LoadData>{

        @Override
        protected LoadData doInBackground(LoadData... loadData) {
            if (loadData != null && loadData[0] != null ) {
                int isotopesResId = ElementsIsotopesReference.getInstance().getIsotopeFileId(loadData[0].elementId);
                if (isotopesResId != -1) {
                    InputStream inputStream =
                            loadData[0].context.getResources().openRawResource(isotopesResId);
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    String line;
                    StringBuilder json = new StringBuilder();
                    try {
                        while ((line = bufferedReader.readLine()) != null) {
                            json.append(line);
                        }
                    } catch (IOException e) {
                        return null;
                    }

                    loadData[0].setResult(new IsotopeSet(json.toString(), null));
                    return loadData[0];
                }else{
                    return null;
                }
            }else{
                return null;
            }
        }

        @Override
        protected void onPostExecute(LoadData loadData) {
            if (loadData != null && loadData.result != null){
                loadData.listener.onLoadComplete(loadData.result);
            }
        }
    }

    /**
     * Any exception thrown while starting the task is swallowed, and in that case the listener is
     * never called.
     */
    public static void get(Context context, int elementNumber, OnLoadCompleteListener listener){
        try {
            new IsotopeSetRequestor().execute(new LoadData(context, elementNumber, listener));
        }catch (Exception e){
        }
    }

    public static void getMain(Context context, int elementNumber, OnLoadCompleteListener listener){
        try {
            new MainIsotopeSetRequestor().execute(new LoadData(context, elementNumber, listener));
        }catch (Exception e){
        }
    }

    public Isotope[] getIsotopes(){
        return isotopes;
    }

    public Comment[] getNotes(){
        return notes;
    }

    public interface OnLoadCompleteListener{
        void onLoadComplete(IsotopeSet isotopeSet);
    }

    /**
     * Carries the caller's input into doInBackground and the built set back out; result stays null
     * until setResult runs after parsing.
     */
    private static class LoadData{

        final Context context;
        IsotopeSet result = null;
        final OnLoadCompleteListener listener;
        final int elementId;

        LoadData(Context context,
                        int elementNumber,
                        OnLoadCompleteListener listener){

            this.context = context;
            this.elementId = elementNumber;
            this.listener = listener;
        }

        void setResult(IsotopeSet isotopeSet){
            this.result = isotopeSet;
        }
    }
}
