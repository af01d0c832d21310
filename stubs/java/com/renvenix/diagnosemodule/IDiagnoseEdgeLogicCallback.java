package com.renvenix.diagnosemodule;

/**
 * Stand-in for the diagnosis engine's edge-logic callback: a step tells how it ended and which
 * step comes next.
 */
public interface IDiagnoseEdgeLogicCallback {
    void diagnoseStartSuccessfully(IDiagnoseEdgeLogic logic, IDiagnoseEdgeLogic next);

    void diagnoseStartFailed(IDiagnoseEdgeLogic logic, IDiagnoseEdgeLogic next);
}
