/*
 * Holds layout settings for a LayoutTarget and writes them in apply, which always sets the size
 * from setSize plus exactly one of index, fixed height or weight. setTarget keeps the given target
 * only when it is a LayoutTarget, and getTarget creates one if none is held. The tag passed to
 * setTag is returned as the key, and getNext always returns null.
 */
package app.config;

import app.state.KeyedTarget;
import app.state.TargetHolder;

import app.widgets.LayoutTarget;
import app.widgets.RequestTarget;

public class ConfigBuilder implements ConfigApplier, KeyedTarget {

    /**
     * -1 marks index and fixedHeight as unset; weight is used only when both are unset.
     */
    private int index = -1;
    private int fixedHeight = -1;
    private float weight = 0.0f;

    final TargetHolder target;
    private int key;
    private Object value;
    private LayoutTarget helper;

    public ConfigBuilder(TargetHolder next) {
        this.target = next;
    }

    @Override
    public void setTarget(RequestTarget helper) {
        if(helper instanceof LayoutTarget) {
            this.helper = (LayoutTarget) helper;
        } else {
            this.helper = null;
        }
    }

    /**
     * Clears index and fixed height so the weight wins: setPercent(0.5f) makes apply call
     * setWeight(0.5f).
     */
    public ConfigBuilder setPercent(float p) {
        this.index = -1;
        this.fixedHeight = -1;
        this.weight = p;
        return this;
    }

    @Override
    public RequestTarget getTarget() {
        if(helper == null) {
            helper = new LayoutTarget();
        }
        return helper;
    }

    @Override
    public void apply() {
        // helper must have been set through setTarget or getTarget before apply runs. The priority
        // is index first, then fixed height, then weight.
        helper.setSize(key);
        if(index != -1) {
            helper.setIndex(index);
        } else if(fixedHeight != -1) {
            helper.setFixedHeight(fixedHeight);
        } else {
            helper.setWeight(weight);
        }
    }

    @Override
    public void setTag(Object value) {
        this.value = value;
    }

    @Override
    public Object getKey() {
        return value;
    }

    @Override
    public ConfigApplier getNext() {
        return null;
    }

    public void setSize(int size) {
        this.key = size;
    }

}
