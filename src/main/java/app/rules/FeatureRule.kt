/*
 * Keeps one process-wide set of named feature rules, rebuilt from a JSON string and read through
 * accessors that may return null. Each public accessor first checks isShielded and returns null
 * (updateRules just returns) when it reports true, and hands any Throwable to handleThrowable
 * instead of letting it escape. The companion delegates to a private RuleStore, which clears the
 * shared set and refills it from the JSON; readers get new HashSet copies, so a later update
 * doesn't alter a set already returned.
 */
package app.rules

import app.belvera.CrashShield.handleThrowable
import app.belvera.CrashShield.isShielded
import java.util.HashSet
import java.util.concurrent.CopyOnWriteArraySet
import org.json.JSONException
import org.json.JSONObject

class FeatureRule private constructor(
    private val name: String,
    private val keys: List<String>,
    private val value: String
) {

    /**
     * Gives the rule's keys, split on commas from the "k" field, as a new ArrayList so callers
     * can't change the rule's own list; "a,b" gives [a, b], and "a,,b" keeps an empty middle
     * entry.
     */
    val values: List<String>?
        get() {
            if (isShielded(this)) {
                return null
            }
            try {
                return ArrayList(keys)
            } catch (tr: Throwable) {
                handleThrowable(tr, this)
                return null
            }
        }

    val ruleName: String?
        get() {
            if (isShielded(this)) {
                return null
            }
            try {
                return name
            } catch (tr: Throwable) {
                handleThrowable(tr, this)
                return null
            }
        }

    val ruleValue: String?
        get() {
            if (isShielded(this)) {
                return null
            }
            try {
                return value
            } catch (tr: Throwable) {
                handleThrowable(tr, this)
                return null
            }
        }

    private class RuleStore {

        @Throws(JSONException::class)
        private fun parseRuleFile(ruleFileJSON: JSONObject) {
            for (name in ruleFileJSON.keys()) {
                // Every top-level key names a rule; keys whose value isn't a JSON object are
                // skipped.
                val featureRuleJSON = ruleFileJSON.optJSONObject(name) ?: continue
                val value = featureRuleJSON.optString("k")
                val feature = featureRuleJSON.optString("v")

                // A missing or empty "k" drops the rule, while a missing "v" still yields a rule
                // with an empty value, since optString returns an empty string.
                if (value.isEmpty()) {
                    continue
                }

                rules.add(FeatureRule(name, value.split(","), feature))
            }
        }

        fun getRuleNames(): Set<String?> {
            val ans = HashSet<String?>()
            for (rule in rules) {
                ans.add(rule.ruleName)
            }
            return ans
        }

        fun getAllRules(): Set<FeatureRule?> {
            val list = HashSet<FeatureRule?>()
            list.addAll(rules)
            return list
        }

        /**
         * Clearing comes before parsing, and a JSONException from malformed input is swallowed, so
         * bad input leaves no rules; readers running meanwhile may see the set empty or partly
         * refilled.
         */
        fun updateRules(rulesFromServer: String) {
            try {
                rules.clear()
                parseRuleFile(JSONObject(rulesFromServer))
            } catch (je: JSONException) {
                // ignore
            }
        }
    }

    companion object {
        /**
         * Shared by every caller; CopyOnWriteArraySet lets readers iterate a snapshot while an
         * update clears and refills it.
         */
        private val rules = CopyOnWriteArraySet<FeatureRule>()
        private val ruleStore = RuleStore()

        val ruleNames: Set<String?>?
            get() {
                if (isShielded(FeatureRule::class.java)) {
                    return null
                }
                try {
                    return ruleStore.getRuleNames()
                } catch (tr: Throwable) {
                    handleThrowable(tr, FeatureRule::class.java)
                    return null
                }
            }

        val allRules: Set<FeatureRule?>?
            get() {
                if (isShielded(FeatureRule::class.java)) {
                    return null
                }
                try {
                    return ruleStore.getAllRules()
                } catch (tr: Throwable) {
                    handleThrowable(tr, FeatureRule::class.java)
                    return null
                }
            }

        fun updateRules(rulesFromServer: String) {
            if (isShielded(FeatureRule::class.java)) {
                return
            }
            try {
                ruleStore.updateRules(rulesFromServer)
            } catch (tr: Throwable) {
                handleThrowable(tr, FeatureRule::class.java)
            }
        }
    }
}
