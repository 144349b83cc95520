/*
 * Holds reaction search options in one eagerly created shared instance, so the options a caller
 * sets are the ones ReactionSearchProcessor reads on its next query.
 */
package net.dralalia.sand.chemistry.general.search.formula;

public class ReactionSearchParams {
    private static ReactionSearchParams instance = new ReactionSearchParams();
    /**
     * Nothing in this class assigns exactSearch after initialisation, so isExactSearch returns
     * true.
     */
    private boolean exactSearch  = true;
    private boolean inReactants = false;
    private boolean inProducts = false;
    /**
     * While false, ReactionSearchProcessor lowercases the query before matching.
     */
    private boolean caseSensitive = false;

    private ReactionSearchParams(){}

    public static ReactionSearchParams getInstance(){
        return instance;
    }

    public boolean isInProducts() {
        return inProducts;

    }

    public boolean isExactSearch(){
        return exactSearch;
    }

    public boolean isInReactants() {
        return inReactants;
    }

    public boolean isCaseSensitive() {
        return caseSensitive;
    }

    public void setInReactants(boolean inReactants) {
        this.inReactants = inReactants;
    }

    public void setInProducts(boolean inProducts) {
        this.inProducts = inProducts;
    }

    public void setCaseSensitive(boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }
}
