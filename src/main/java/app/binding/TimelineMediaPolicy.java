/*
 * Parses a stored timeline media setting string into one of four policy values.
 */
package app.binding;

public enum TimelineMediaPolicy {
    ALWAYS,
    TAP_LOAD,
    HIDE_IN_TIMELINE,
    NEVER;

    public static final class TimelineMediaPolicyParser {
        /**
         * Only the exact strings "Never", "Hide In Timeline" and "Tap To Load" change the result;
         * null, other casing or unknown text gives ALWAYS, so parse never throws on its input.
         */
        public static TimelineMediaPolicy parse(String setting) {
            TimelineMediaPolicy policy = TimelineMediaPolicy.ALWAYS;
            if (setting != null) {
                switch (setting) {
                    case "Never":
                        policy = TimelineMediaPolicy.NEVER;
                        break;
                    case "Hide In Timeline":
                        policy = TimelineMediaPolicy.HIDE_IN_TIMELINE;
                        break;
                    case "Tap To Load":
                        policy = TimelineMediaPolicy.TAP_LOAD;
                        break;
                    default:
                        break;
                }
            }
            return policy;
        }
    }
}
