package com.valrabex.lib.stat;

/** Other name of StatAgent. */
public class PointLog extends StatAgent {
}
