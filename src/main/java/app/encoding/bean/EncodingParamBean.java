/*
 * Mutable holder for one encoding parameter: a frame index and frame count, a list of names, a
 * list of integer values, a length, a type, and enabled and valid flags. Every field is public and
 * also has a getter and setter. The list setters keep the reference they are given, so a caller
 * that changes its list afterwards also changes this bean.
 */
package app.encoding.bean;

import java.util.ArrayList;
import java.util.List;

public class EncodingParamBean {
    public int frameIndex;
    /**
     * Both lists are null until set, so callers must set them before iterating.
     */
    public List<String> nameList;
    public int frameCount;
    public ArrayList<Integer> valueList;
    public int length;
    /**
     * A new bean has type -1 and valid true, unlike the Java zero defaults the other fields get
     * (enabled starts false). Code that tests type or valid must allow for these starting values.
     */
    public int type = -1;
    public boolean enabled;
    public boolean valid = true;

    public int getFrameIndex() {
        return frameIndex;
    }

    public List<String> getNameList() {
        return nameList;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public ArrayList<Integer> getValueList() {
        return valueList;
    }

    public int getLength() {
        return length;
    }

    public int getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isValid() {
        return valid;
    }

    public void setFrameIndex(int frameIndex) {
        this.frameIndex = frameIndex;
    }

    public void setNameList(List<String> nameList) {
        this.nameList = nameList;
    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    public void setValueList(ArrayList<Integer> valueList) {
        this.valueList = valueList;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
