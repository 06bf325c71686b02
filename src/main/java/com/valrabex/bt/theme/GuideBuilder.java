/*
 * Records bindings of target, theme attribute and kind, and Guide resolves each attribute against
 * the host activity's theme and sets the value on the targets. A target is a fixed view, every
 * view with an id under a root (searched again at each apply, so rows added later are included),
 * or the first view found by id in the activity. build copies both lists, so bindings added
 * afterwards never reach a Guide already built. apply, applyTheme and show do not read their int
 * argument; the activity's current theme supplies every value.
 */
package com.valrabex.bt.theme;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.theme.view.ExDecorViewWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects which view takes which theme attribute (a colour or a drawable) and, once built, paints
 * them from the screen's current theme: after a day/night switch, and for the overlay guides.
 * A binding names a view, or a root and an id: every view with that id under the root is painted,
 * so a list root paints each of its rows.
 */
public class GuideBuilder {

    /**
     * The kind picks the branch in paint; extra is used only by COMPOUND_DRAWABLE, as its side.
     */
    private static final int TEXT_COLOR = 0;
    private static final int BACKGROUND_COLOR = 1;
    private static final int BACKGROUND = 2;
    private static final int IMAGE = 3;
    private static final int FOREGROUND = 4;
    private static final int COMPOUND_DRAWABLE = 5;
    private static final int IMAGE_FILTER = 6;

    /**
     * Turned into an activity at each apply, so a fragment that is not attached paints nothing.
     */
    private final Object host;

    private final List<Binding> bindings = new ArrayList<Binding>();

    /**
     * Given the theme after all bindings are painted.
     */
    private final List<ExDecorViewWrapper> wrappers = new ArrayList<ExDecorViewWrapper>();

    /**
     * @param host the Activity or Fragment whose theme supplies the values
     */
    public GuideBuilder(Object host) {
        this.host = host;
    }

    /**
     * view set means that one view; otherwise root set means each view with id under root;
     * otherwise id is looked up in the activity.
     */
    private static class Binding {
        final View view;
        final View root;
        final int id;
        final int attr;
        final int kind;
        final int extra;

        Binding(View view, View root, int id, int attr, int kind, int extra) {
            this.view = view;
            this.root = root;
            this.id = id;
            this.attr = attr;
            this.kind = kind;
            this.extra = extra;
        }
    }

    /**
     * Returns GuideBuilder; subclasses override the public methods to keep their own type when
     * chaining.
     */
    private GuideBuilder add(View view, View root, int id, int attr, int kind, int extra) {
        bindings.add(new Binding(view, root, id, attr, kind, extra));
        return this;
    }

    /**
     * Takes over another builder's bindings.
     */
    protected void addAll(GuideBuilder other) {
        // Binding fields are final, so both builders can hold the same objects.
        bindings.addAll(other.bindings);
        wrappers.addAll(other.wrappers);
    }

    /**
     * Tints the image (or the text) with a colour attribute.
     */
    public GuideBuilder imageFilter(View root, int id, int attr) {
        // Only a colour value has an effect; a drawable attribute is ignored here.
        return add(null, root, id, attr, IMAGE_FILTER, 0);
    }

    // ------------------------------------------------------------------ a view itself

    public GuideBuilder background(View view, int attr) {
        return add(view, null, 0, attr, BACKGROUND, 0);
    }

    public GuideBuilder background(View view) {
        return background(view, ThemeAttrs.pageBackground);
    }

    public GuideBuilder setBackground(View view, int attr) {
        return background(view, attr);
    }

    public GuideBuilder viewBackgroundColor(View view, int attr) {
        return add(view, null, 0, attr, BACKGROUND_COLOR, 0);
    }

    public GuideBuilder setForeground(View view, int attr) {
        return add(view, null, 0, attr, FOREGROUND, 0);
    }

    // ------------------------------------------------------------------ by id in the screen

    public GuideBuilder textColor(int id, int attr) {
        // Screen-wide: findViewById paints only the first view with this id.
        return add(null, null, id, attr, TEXT_COLOR, 0);
    }

    public GuideBuilder backgroundColor(int id, int attr) {
        return add(null, null, id, attr, BACKGROUND_COLOR, 0);
    }

    public GuideBuilder backgroundDrawable(int id, int attr) {
        return add(null, null, id, attr, BACKGROUND, 0);
    }

    // ------------------------------------------------------------------ by id under a root

    public GuideBuilder textColor(View root, int id, int attr) {
        return add(null, root, id, attr, TEXT_COLOR, 0);
    }

    public GuideBuilder childTextColor(View root, int id, int attr) {
        return textColor(root, id, attr);
    }

    public GuideBuilder backgroundColor(View root, int id, int attr) {
        return add(null, root, id, attr, BACKGROUND_COLOR, 0);
    }

    public GuideBuilder bgColor(View root, int id, int attr) {
        return backgroundColor(root, id, attr);
    }

    public GuideBuilder lineColor(View root, int id) {
        return backgroundColor(root, id, ThemeAttrs.lineColor);
    }

    public GuideBuilder bgResource(View root, int id, int attr) {
        return add(null, root, id, attr, BACKGROUND, 0);
    }

    public GuideBuilder childBackground(View root, int id, int attr) {
        return bgResource(root, id, attr);
    }

    public GuideBuilder imageResource(View root, int id, int attr) {
        return add(null, root, id, attr, IMAGE, 0);
    }

    public GuideBuilder childImage(View root, int id, int attr) {
        return imageResource(root, id, attr);
    }

    public GuideBuilder addChild(View root, int id, int attr) {
        return imageResource(root, id, attr);
    }

    public GuideBuilder addTarget(View root, int id, int attr) {
        return imageResource(root, id, attr);
    }

    /**
     * @param position 0 left, 1 top, 2 right, 3 bottom
     */
    public GuideBuilder compoundDrawable(View root, int id, int attr, int position) {
        // position indexes the four-slot compound drawable array; a value outside 0–3 throws when
        // applied.
        return add(null, root, id, attr, COMPOUND_DRAWABLE, position);
    }

    /**
     * The list's own background follows the page; its rows are reached through their roots.
     */
    public GuideBuilder addListView(View listView) {
        // Only the list view itself is bound here; rows need their own root-and-id bindings.
        return background(listView, ThemeAttrs.pageBackground);
    }

    public GuideBuilder addWrapper(ExDecorViewWrapper wrapper) {
        wrappers.add(wrapper);
        return this;
    }

    public Guide build() {
        // Copies, so the builder can keep changing without touching this Guide.
        return new Guide(host, new ArrayList<Binding>(bindings), new ArrayList<ExDecorViewWrapper>(wrappers));
    }

    /**
     * The built bindings; apply, applyTheme and show all paint them.
     */
    public static class Guide {

        private final Object host;
        private final List<Binding> bindings;
        private final List<ExDecorViewWrapper> wrappers;

        Guide(Object host, List<Binding> bindings, List<ExDecorViewWrapper> wrappers) {
            this.host = host;
            this.bindings = bindings;
            this.wrappers = wrappers;
        }

        public void show(int from) {
            apply(from);
        }

        public void applyTheme(int theme) {
            apply(theme);
        }

        public void apply(int theme) {
            Activity activity = activityOf(host);
            // No activity (for example a detached fragment) means nothing is painted, wrappers
            // included.
            if (activity == null) {
                return;
            }
            Resources.Theme t = activity.getTheme();
            for (Binding b : bindings) {
                // Targets are found again on each apply, so views created since the last call are
                // included.
                List<View> targets = new ArrayList<View>();
                if (b.view != null) {
                    targets.add(b.view);
                } else if (b.root != null) {
                    collect(b.root, b.id, targets);
                } else {
                    View found = activity.findViewById(b.id);
                    if (found != null) {
                        targets.add(found);
                    }
                }
                for (View v : targets) {
                    paint(activity, t, v, b);
                }
            }
            for (ExDecorViewWrapper w : wrappers) {
                w.applyTheme(t);
            }
        }

        private static Activity activityOf(Object host) {
            // Checked in order: activity, support fragment, platform fragment, then a view whose
            // own context is an activity; anything else gives null.
            if (host instanceof Activity) {
                return (Activity) host;
            }
            if (host instanceof android.support.v4.app.Fragment) {
                return ((android.support.v4.app.Fragment) host).getActivity();
            }
            if (host instanceof android.app.Fragment) {
                return ((android.app.Fragment) host).getActivity();
            }
            if (host instanceof View && ((View) host).getContext() instanceof Activity) {
                return (Activity) ((View) host).getContext();
            }
            return null;
        }

        private static void collect(View root, int id, List<View> out) {
            // Includes the root itself and keeps walking after a match, so every view with the id
            // is collected, depth first.
            if (root.getId() == id) {
                out.add(root);
            }
            if (root instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) root;
                for (int i = 0; i < group.getChildCount(); i++) {
                    collect(group.getChildAt(i), id, out);
                }
            }
        }

        private static void paint(Activity activity, Resources.Theme theme, View v, Binding b) {
            TypedValue value = new TypedValue();
            // An attribute the theme does not resolve is skipped and the view keeps its current
            // value.
            if (!theme.resolveAttribute(b.attr, value, true)) {
                return;
            }
            // With references resolved, a plain colour resource comes back as its colour; a
            // drawable or colour-state-list file comes back with a resource id instead.
            boolean isColor = value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
            switch (b.kind) {
                case TEXT_COLOR:
                    if (v instanceof TextView) {
                        if (isColor) {
                            ((TextView) v).setTextColor(value.data);
                        } else if (value.resourceId != 0) {
                            // Covers colour-state-list files, which do not resolve to a single
                            // colour.
                            ColorStateList colors = activity.getResources().getColorStateList(value.resourceId, theme);
                            ((TextView) v).setTextColor(colors);
                        }
                        // The hint takes the theme's hint colour, as a view inflated in this theme has.
                        TypedArray hint = theme.obtainStyledAttributes(new int[] {android.R.attr.textColorHint});
                        // Applied whenever the theme has a hint colour, even when the text colour
                        // was not set above.
                        if (hint.hasValue(0)) {
                            ((TextView) v).setHintTextColor(hint.getColorStateList(0));
                        }
                        hint.recycle();
                    }
                    break;
                case BACKGROUND_COLOR:
                    // This kind prefers a colour, BACKGROUND prefers a resource: an attribute that
                    // resolves to a drawable gets setBackgroundResource in both.
                    if (isColor) {
                        v.setBackgroundColor(value.data);
                    } else if (value.resourceId != 0) {
                        v.setBackgroundResource(value.resourceId);
                    }
                    break;
                case BACKGROUND:
                    if (value.resourceId != 0) {
                        v.setBackgroundResource(value.resourceId);
                    } else if (isColor) {
                        v.setBackgroundColor(value.data);
                    }
                    break;
                case IMAGE:
                    if (v instanceof ImageView) {
                        if (value.resourceId != 0) {
                            ((ImageView) v).setImageResource(value.resourceId);
                        } else if (isColor) {
                            ((ImageView) v).setImageDrawable(new ColorDrawable(value.data));
                        }
                    } else {
                        // A view that is not an ImageView gets the value as its background
                        // instead.
                        paint(activity, theme, v, new Binding(v, null, 0, b.attr, BACKGROUND, 0));
                    }
                    break;
                case IMAGE_FILTER:
                    // A non-colour value, or a view that is neither an ImageView nor a TextView,
                    // leaves the view as it is.
                    if (isColor && v instanceof ImageView) {
                        ((ImageView) v).setColorFilter(value.data);
                    } else if (isColor && v instanceof TextView) {
                        ((TextView) v).setTextColor(value.data);
                    }
                    break;
                case FOREGROUND:
                    // When the value is neither a resource nor a colour this sets null, clearing
                    // the foreground.
                    v.setForeground(drawableOf(activity, theme, value, isColor));
                    break;
                case COMPOUND_DRAWABLE:
                    if (v instanceof TextView) {
                        Drawable d = drawableOf(activity, theme, value, isColor);
                        if (d != null) {
                            // setCompoundDrawables uses the bounds the drawable already has, so
                            // they are set to its own size here.
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                        }
                        // The other three sides keep their drawables; only the slot at extra is
                        // replaced.
                        Drawable[] ds = ((TextView) v).getCompoundDrawables();
                        ds[b.extra] = d;
                        ((TextView) v).setCompoundDrawables(ds[0], ds[1], ds[2], ds[3]);
                    }
                    break;
                default:
                    break;
            }
        }

        private static Drawable drawableOf(Activity activity, Resources.Theme theme, TypedValue value, boolean isColor) {
            // A resource id wins over a colour; with neither the result is null.
            if (value.resourceId != 0) {
                return activity.getResources().getDrawable(value.resourceId, theme);
            }
            return isColor ? new ColorDrawable(value.data) : null;
        }
    }
}
