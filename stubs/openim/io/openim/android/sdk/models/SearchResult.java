package io.openim.android.sdk.models;

/** Stand-in for the OpenIM Android SDK's model SearchResult (see ImServer): the hits of a local message search. */
public class SearchResult {
    private int totalCount;
    private java.util.List<SearchByConversationResult> searchResultItems;

    public int getTotalCount() { return totalCount; }
    public void setTotalCount(int totalCount) { this.totalCount = totalCount; }
    public java.util.List<SearchByConversationResult> getSearchResultItems() { return searchResultItems; }
    public void setSearchResultItems(java.util.List<SearchByConversationResult> searchResultItems) { this.searchResultItems = searchResultItems; }
}
