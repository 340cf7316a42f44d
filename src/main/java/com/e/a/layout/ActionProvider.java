/*
 * Loads event scripts from JSON and turns them into nested scene2d actions on request. The
 * constructor substitutes each event's info key=value pairs into its script lines and stores the
 * lines under the event id. getAction walks those lines with buildAction. Its recursive calls
 * share one static line cursor: loop/endLoop pairs become repeat actions, blocks closed by "}"
 * become sequences, blocks closed by "endSync" become parallels, and every other line goes to
 * ActionBuilder.createAction.
 */
package com.e.a.layout;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.game.app.core.engine.FileUtils;
import com.game.app.core.engine.StringUtils;

public final class ActionProvider {
    /**
     * Static, so every provider and every recursive buildAction call share it; each call moves it
     * past the lines it consumes.
     */
    private static int lineIndex;
    private ObjectMap actionsByEvent;

    static {
        ActionProvider.lineIndex = 0;
    }

    public ActionProvider(FileHandle handle) {
        super();
        actionsByEvent = new ObjectMap();
        this.loadEvents(FileUtils.readText(handle));
    }

    /**
     * repeatCount only matters when an endLoop closes this level. The closing line decides a
     * block's type: "{" and "sync" recurse identically. Running out of lines closes the level as a
     * sequence, and a closing line at the outermost level ends the build early.
     */
    private static Action buildAction(String[] lines, int repeatCount) {
        int loopCount;
        // Integer.MIN_VALUE marks the outermost call, which restarts reading at the first line
        if(repeatCount == Integer.MIN_VALUE) {
            ActionProvider.lineIndex = 0;
        }

        Array children = new Array();
        Action result;
        while(true) {
            if(ActionProvider.lineIndex >= lines.length) {
                result = Actions.sequence((Action[]) children.toArray(Action.class));
                break;
            }

            String[] args = ActionProvider.splitArgs(lines[ActionProvider.lineIndex]);
            if(args[0].equals("loop")) {
                ++ActionProvider.lineIndex;
                try {
                    loopCount = Integer.parseInt(args[1]);
                }
                catch(NumberFormatException e) {
                    // "true" gives -1, which libGDX RepeatAction treats as repeating forever; any
                    // other non-number gives one pass.
                    loopCount = !(Boolean.parseBoolean(args[1])) ? 1 : -1;
                }

                children.add(ActionProvider.buildAction(lines, loopCount));
            }
            else if((args[0].equals("{")) || (args[0].equals("sync"))) {
                ++ActionProvider.lineIndex;
                children.add(ActionProvider.buildAction(lines, 0));
            }
            else if(args[0].equals("endLoop")) {
                ++ActionProvider.lineIndex;
                result = Actions.repeat(repeatCount, Actions.sequence((Action[]) children.toArray(Action.class)));
                break;
            }
            else if(args[0].equals("}")) {
                ++ActionProvider.lineIndex;
                result = Actions.sequence((Action[]) children.toArray(Action.class));
                break;
            }
            else if(args[0].equals("endSync")) {
                ++ActionProvider.lineIndex;
                result = Actions.parallel((Action[]) children.toArray(Action.class));
                break;
            }
            else {
                ++ActionProvider.lineIndex;
                Action child = ActionBuilder.createAction(args);
                if(child == null) {
                    continue;
                }

                children.add(child);
            }
        }

        return result;
    }

    /**
     * substring(1) drops the first character before trimming, so each script line needs a
     * one-character prefix; an empty line throws StringIndexOutOfBoundsException.
     */
    public static String[] splitArgs(String line) {
        return StringUtils.split(line.substring(1, line.length()).trim(), " ");
    }

    private void loadEvents(String json) {
        JsonReader reader = new JsonReader();
        JsonValue events = reader.parse(json).get("event");
        int i;
        for(i = 0; i < events.size; ++i) {
            JsonValue event = events.get(i);
            Array header = new Array();
            String eventId = event.getString("eventID");
            String eventName = event.getString("name");
            String info = event.getString("info");
            header.add(eventId);
            header.add(eventName);
            header.add(info);
            String[] script = StringUtils.split(event.get("script"));
            String[] replacements = StringUtils.split(info, ",");
            // When split returns null for info, the lines are stored as read.
            if(replacements != null) {
                int line;
                for(line = 0; line < script.length; ++line) {
                    String[] args = ActionProvider.splitArgs(script[line]);
                    if(args.length < 2) {
                        continue;
                    }

                    // substitute the event's key=value pairs into the argument list
                    for(String replacement : replacements) {
                        String[] pair = StringUtils.split(replacement, "=");
                        // replaceAll treats each key as a regular expression and applies pairs in
                        // order, so with info "X=10,Y=20" the field "X,Y,1,2" becomes "10,20,1,2".
                        args[1] = args[1].replaceAll(pair[0], pair[1]);
                    }

                    // Only the name and first argument group are kept, and the ". " prefix lets
                    // splitArgs read the rebuilt line the same way.
                    script[line] = ". " + args[0] + " " + args[1];
                }
            }

            this.actionsByEvent.put(eventId, new StringArrayHolder(this, (String[]) header.toArray(String.class), script));
        }
    }

    public final Action getAction(String eventId) {
        StringArrayHolder holder = (StringArrayHolder) actionsByEvent.get(eventId);
        // An unknown id gives null; otherwise the stored lines are rebuilt into a separate action
        // tree on every call.
        return holder == null ? null : ActionProvider.buildAction(holder.values, Integer.MIN_VALUE);
    }
}
