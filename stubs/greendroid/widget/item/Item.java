// Stand-in for GreenDroid's list Item (greendroid.widget.item.Item; GreenDroid is served by no
// registry here): only the tag that LinkItem and GOLinkRecognizer use.
package greendroid.widget.item;

public class Item {

    private Object tag;

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
