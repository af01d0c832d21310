package garrenor;

import com.android.dex.DexException;
import com.android.dx.io.OpcodeInfo;
import com.android.dx.io.instructions.DecodedInstruction;

/**
 * Utility class for dispatching to {@link InstructionHandler}
 * instances by instruction format.
 */
public final class InstructionDispatcher {
    /** null-ok; fallback handler */
    public InstructionHandler fallback = null;

    /** null-ok; specific handler for "string" format */
    public InstructionHandler stringHandler = null;

    /** null-ok; specific handler for "type" format */
    public InstructionHandler typeHandler = null;

    /** null-ok; specific handler for "field" format */
    public InstructionHandler fieldHandler = null;

    /** null-ok; specific handler for "method" format */
    public InstructionHandler methodHandler = null;

    /**
     * Constructs an instance. Handlers must be set before calling
     * {@link #dispatchAll} or {@link #dispatchShorts}.
     */
    public InstructionDispatcher() {
    }

    /**
     * Dispatch a single instruction from within the given set.
     * 
     * @param code {@code non-null;} the complete set of instructions
     * @param insn {@code non-null;} the specific instruction to handle
     */
    public final void dispatch(DecodedInstruction[] code, DecodedInstruction insn) {
        InstructionHandler h;

        // The specific handler is chosen from the index type reported for this instruction. Any
        // other type leaves h null.
        switch (OpcodeInfo.getIndexType(insn.getOpcode())) {
            case STRING_REF: h = stringHandler; break;
            case TYPE_REF:   h = typeHandler;   break;
            case FIELD_REF:  h = fieldHandler;  break;
            case METHOD_REF: h = methodHandler; break;
            default:         h = null;          break;
        }

        // A specific handler that is null, whether never set or set to null, defers to the
        // fallback.
        if (h == null) {
            h = fallback;
        }

        // With neither handler set, the instruction is dropped silently; this is not an error.
        if (h != null) {
            h.handle(code, insn);
        }
    }

    /**
     * Sets all handlers to the same value.
     * 
     * @param handler handler instance to use
     */
    public void setAllHandlers(InstructionHandler handler) {
        // The fallback is set too, so after this call every instruction reaches handler.
        // Per-format setters called later override only their own slot.
        fallback = handler;
        stringHandler = handler;
        typeHandler = handler;
        fieldHandler = handler;
        methodHandler = handler;
    }

    /**
     * Sets the fallback handler.
     * 
     * @param handler handler instance to use
     */
    public void setFallbackHandler(InstructionHandler handler) {
        fallback = handler;
    }

    /**
     * Sets the handler for the "string" format.
     * 
     * @param handler handler instance to use
     */
    public void setStringHandler(InstructionHandler handler) {
        stringHandler = handler;
    }

    /**
     * Sets the handler for the "type" format.
     * 
     * @param handler handler instance to use
     */
    public void setTypeHandler(InstructionHandler handler) {
        typeHandler = handler;
    }

    /**
     * Sets the handler for the "field" format.
     * 
     * @param handler handler instance to use
     */
    public void setFieldHandler(InstructionHandler handler) {
        fieldHandler = handler;
    }

    /**
     * Sets the handler for the "method" format.
     * 
     * @param handler handler instance to use
     */
    public void setMethodHandler(InstructionHandler handler) {
        methodHandler = handler;
    }

    /**
     * Dispatch all of the instructions in the given set.
     * 
     * @param code {@code non-null;} the complete set of instructions
     */
    public void dispatchAll(DecodedInstruction[] code) throws DexException {
        for (DecodedInstruction insn :code) {
            // Null entries are skipped. Handlers still receive the whole array, nulls included, so
            // they must tolerate nulls when looking at other entries.
            if (insn != null) {
                dispatch(code, insn);
            }
        }
    }

    /**
     * Dispatch all of the instructions in the given set.
     * 
     * @param encodedCode {@code non-null;} array of encoded instructions
     */
    public void dispatchShorts(short[] encodedCode) throws DexException {
        // The whole array is decoded before any handler runs, so a decoding failure throws before
        // anything is dispatched.
        DecodedInstruction[] decoded = DecodedInstruction.decodeAll(encodedCode);
        dispatchAll(decoded);
    }

    /**
     * Handler for instructions (encapsulating all the operations
     * for the decodings in this class).
     */
    public interface InstructionHandler {
        /**
         * Handles an instruction.
         * 
         * @param code {@code non-null;} the complete set of instructions
         * @param insn {@code non-null;} the specific instruction to handle
         */
        void handle(DecodedInstruction[] code, DecodedInstruction insn);
    }
}
