// Stand-in for the diagnosis engine's edge-logic parameters (the engine module is not available
// here); the app only holds a reference to it.
package com.renvenix.diagnosemodule;

public class DiagnoseEdgeParameters {
}
