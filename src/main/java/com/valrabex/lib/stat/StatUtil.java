package com.valrabex.lib.stat;

/** Other name of StatAgent. */
public class StatUtil extends StatAgent {
}
