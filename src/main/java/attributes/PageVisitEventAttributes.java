package attributes;

/** The attributes of a page visit: whether it was visited, the screen and the product type. */
public class PageVisitEventAttributes {

    private boolean visited;
    private String screenName;
    private String productType;

    public void setVisited(boolean visited) {
        this.visited = visited;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
