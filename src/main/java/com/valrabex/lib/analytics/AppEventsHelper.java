package com.valrabex.lib.analytics;

import com.valrabex.lib.stat.StatAgent;

/** Other name of StatAgent. */
public class AppEventsHelper extends StatAgent {
}
