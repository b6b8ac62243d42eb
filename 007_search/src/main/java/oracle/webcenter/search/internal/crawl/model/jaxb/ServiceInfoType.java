/*
 * Declares getters and setters for a service entry's id and its last full crawl time.
 */
package oracle.webcenter.search.internal.crawl.model.jaxb;

public interface ServiceInfoType {
    void setId(String value);

    String getId();

    void setLastFullCrawlTime(java.util.Calendar value);

    java.util.Calendar getLastFullCrawlTime();
}
