/*
 * Resume state for ListItem.process: invokeSuspend saves the incoming value in result, sets the
 * top bit of label while keeping its low bits, and calls process again with itself.
 */
package app.util;

public final class PresetContinuation extends d4.c_2 {

    public final ListItem owner;

    public Object result;

    public int label;

    public PresetContinuation(ListItem owner, d4.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= 0x80000000;
        return owner.process(null, null, this);
    }
}
