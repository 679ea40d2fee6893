/*
 * Abstract description of one laid-out item by its index, offset and size; toString prints all
 * three.
 */
package app.snapper

public abstract class SnapperLayoutItemInfo() {

    public abstract val index: Int

    public abstract val offset: Int

    public abstract val size: Int

    override fun toString(): String {
        return "SnapperLayoutItemInfo(index=$index, offset=$offset, size=$size)"
    }
}
