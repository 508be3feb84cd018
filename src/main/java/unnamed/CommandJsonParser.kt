/*
 * Turns a kotlinx JSON tree into CommandResult values by flattening nested arrays into an ordered
 * list of leaves and choosing a shape from the leaf count and the kind of each leaf. Group shapes
 * go through parseGroupValue and buildGroup, which pick a GroupFactory from the type of the group
 * value. The factory then calls parseElement again on every object member, so nesting follows the
 * JSON depth. Command strings are read by parseCommands, a single-pass state machine. The object
 * keeps no state between calls.
 */
package unnamed

import kotlin.math.pow
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * Разбирает JSON-описание команд и групп в [CommandResult].
 * */
object CommandJsonParser {
    /**
     * Counts the non-array elements at any depth so parseElement can size its list before
     * collectLeaves fills it. For example, [1,[2,[3]],{}] gives 4 and an empty nested array adds
     * 0.
     */
    private fun JsonElement.countLeaves(): Int {
        when(this) {
            is JsonArray -> {
                var res = 0
                for(i in 0..<this.size) res += this[i].countLeaves()
                return res
            }
            else -> return 1
        }
    }
    /**
     * Appends leaves depth-first, left to right, in the same order countLeaves walks them;
     * parseElement relies on this order when it tests leaves by position.
     */
    private fun JsonElement.collectLeaves(out: ArrayList<JsonElement>) {
        if (this is JsonArray) {
            for (i in 0 until this.size) this[i].collectLeaves(out)
            return
        }
        out.add(this)
    }

    /**
     * K is the type of the group argument: NumericValue? for groups whose keys become numbers and
     * String? for groups whose keys stay strings. buildGroup calls createPlain for 'w',
     * createIndexed for 'u' and createIndexedDefault for 'x'.
     */
    private interface GroupFactory<K> {
        fun createIndexed(limit: Int, agr: K, value: JsonObject): ParsedValue
        fun createPlain(agr: K, value: JsonObject): ParsedValue
        fun createIndexedDefault(limit: Int, agr: K, value: JsonObject): ParsedValue

        object NumericGroupFactory : GroupFactory<NumericValue?> {
            override fun createIndexed(
                limit: Int,
                agr: NumericValue?,
                value: JsonObject,
            ): ParsedValue {
                val groupAgr = agr
                val parsedValue = buildMap {
                    // Each member value is parsed recursively before the keys are converted, so
                    // members under keys that toNumericKeys drops are still parsed.
                    value.forEach { (k, e) -> put(k, parseElement(e)) }
                }.toNumericKeys()
                return ParsedValue.NumericMap(
                    CommandTable.UniqueLimitedGroup(
                        limit,
                        groupAgr,
                        parsedValue
                    )
                )
            }

            override fun createPlain(
                agr: NumericValue?,
                value: JsonObject,
            ): ParsedValue {
                val groupAgr = agr
                val parsedValue = buildMap {
                    value.forEach { (k, e) -> put(k, parseElement(e)) }
                }.toNumericKeys()
                return ParsedValue.NumericMap(
                    CommandTable.WindowedGroup(
                        groupAgr,
                        parsedValue
                    )
                )
            }

            override fun createIndexedDefault(
                limit: Int,
                agr: NumericValue?,
                value: JsonObject,
            ): ParsedValue {
                val groupAgr = agr
                val parsedValue = buildMap {
                    value.forEach { (k, e) -> put(k, parseElement(e)) }
                }.toNumericKeys()
                return ParsedValue.NumericMap(
                    CommandTable.CountLimitedGroup(
                        limit,
                        groupAgr,
                        parsedValue
                    )
                )
            }

            // Оставляет только ключи из цифр и точек и превращает их в числа
            fun <A> Map<String, A>.toNumericKeys(): Map<NumericValue, A> {
                // The result never has more entries than the source, so a capacity of size with
                // load factor 1 avoids rehashing.
                val out = HashMap<NumericValue, A>(this.size, 1f)
                for ((k, v) in this) {
                    // Keys with a sign, an exponent or letters, such as "-1" or "a", are dropped
                    // silently, and so are keys that are no number, such as "", "." or "1.2.3".
                    if (!k.all { it == '.' || it.isDigit() }) continue
                    // Digit-only keys that fit a Long become LongValue, so "12" gives
                    // LongValue(12) and "01" gives LongValue(1). "1.5" fails toLongOrNull and
                    // becomes DoubleValue(1.5), and a run of digits too long for a Long falls back
                    // to DoubleValue.
                    out[k.toLongOrNull()?.let{ NumericValue.LongValue(it)} ?: NumericValue.DoubleValue(k.toDoubleOrNull() ?: continue)] = v
                }
                return out
            }
        }

        /**
         * Same three group shapes as the numeric factory, but member keys are kept exactly as they
         * appear in the JSON object.
         */
        object StringGroupFactory : GroupFactory<String?> {
            override fun createIndexed(
                limit: Int,
                agr: String?,
                value: JsonObject,
            ): ParsedValue {
                val parsedValue = buildMap {
                    value.forEach { (k, e) -> put(k, parseElement(e)) }
                }
                return ParsedValue.StringMap(
                    CommandTable.UniqueLimitedGroup(
                        limit,
                        agr,
                        parsedValue
                    )
                )
            }

            override fun createPlain(
                agr: String?,
                value: JsonObject,
            ): ParsedValue {
                val parsedValue = buildMap {
                    value.forEach { (k, e) -> put(k, parseElement(e)) }
                }
                return ParsedValue.StringMap(
                    CommandTable.WindowedGroup(
                        agr,
                        parsedValue
                    )
                )
            }

            override fun createIndexedDefault(
                limit: Int,
                agr: String?,
                value: JsonObject,
            ): ParsedValue {
                val parsedValue = buildMap {
                    value.forEach { (k, e) -> put(k, parseElement(e)) }
                }
                return ParsedValue.StringMap(
                    CommandTable.CountLimitedGroup(
                        limit,
                        agr,
                        parsedValue
                    )
                )
            }
        }
    }


    /**
     * Letters p, m, v and n each add a command, and 'b' followed by digits with at most one '.'
     * sets the bound of the next p or m. A single digit right after a command is passed to withN
     * on that command. Trace "b12.5p3m": 1 and 2 give LongValue(12), '.' gives DoubleValue(12.0),
     * 5 adds 5/10 to give 12.5, p adds MoveCommand(12.5), 3 becomes withN(3) on it, and m adds
     * SetCommand(null). Any other character, such as a second digit after a command as in "p12",
     * returns null.
     */
    private fun parseCommands(cmds: String): List<Command>? {
        // Набираем результат
        val out = ArrayList<Command>(cmds.length)
        // readBehind: читается число после 'b'; readBehind0: цифра сразу после команды задаёт её параметр
        var readBehind = false
        // readBehind0 is set only after a command has been added, so out.last() below always has
        // an element.
        var readBehind0 = false
        // Число прочитанных цифр текущей части числа и само число
        var accuracy = 0
        var command: NumericValue? = null
        for(c in cmds) {
            // Цифра сразу после команды меняет параметр последней команды
            if (c.isDigit() && readBehind0) {
                // Only one digit is taken, because the flag is cleared and the next digit has
                // neither flag set and returns null.
                out[out.lastIndex] = out.last().withN(c.digitToInt())
                readBehind0 = false
                continue
            }
            // Точка переводит целое число в дробное, отсчёт цифр начинается заново
            if (c == '.' && (command as? NumericValue.LongValue)?.let {
                    // The let returns Unit, which is not null, only when the cast succeeds, so '.'
                    // is accepted only while an integer is being read. A second '.' or a '.' right
                    // after 'b' finds no LongValue and then reaches the else branch, which returns
                    // null.
                    command = NumericValue.DoubleValue(it.value.toDouble())
                } != null) {
                // Resetting accuracy makes the first fractional digit divide by 10, the second by
                // 100, and so on.
                accuracy = 0
                continue
            }
            // Очередная цифра числа после 'b'
            if (c.isDigit() && readBehind) {
                command = when (val cmd = command) {
                    // Сдвигаем целую часть на разряд и добавляем цифру
                    is NumericValue.LongValue -> NumericValue.LongValue(
                        cmd.value * 10 + c.digitToInt()
                    )
                    // Добавляем цифру в следующий дробный разряд
                    is NumericValue.DoubleValue -> NumericValue.DoubleValue(
                        cmd.value + c.digitToInt() / 10.0.pow(accuracy + 1)
                    )
                    // The first digit after 'b' starts an integer; accuracy is read only for
                    // fractional digits.
                    null -> NumericValue.LongValue(c.digitToInt().toLong())
                }
                accuracy++
                continue
            }
            // 'b' начинает чтение числа для следующей команды
            if (c == 'b') {
                // A new 'b' discards any number read so far, so in "b3b4p" the bound is 4.
                readBehind = true
                readBehind0 = false
                command = null
                accuracy = 0
                continue
            }
            // В любом другом случае символ обязан быть командой
            val idx = when(c) {
                'p' -> 1
                'm' -> 2
                'v' -> 3
                'n' -> 4
                else -> return null
            }
            // После разбора добавляем команду в массив...
            when (idx) {
                // A bound read before 'v' or 'n' is not passed to those commands and is discarded
                // by the reset below.
                1 -> out.add(Command.MoveCommand(bound = command))
                2 -> out.add(Command.SetCommand(bound = command))
                3 -> out.add(Command.JumpCommand())
                4 -> out.add(Command.RepeatCommand())
            }
            // ...и сбрасываем состояние
            readBehind = false
            readBehind0 = true
            command = null
        }
        // Если пустой результат, это ошибочная ситуация
        return if (out.isEmpty()) null else out
    }

    /**
     * Called only on JSON number content, so "3" gives LongValue(3) and "3.5" or "1e3" gives
     * DoubleValue; text that parses as neither throws NumberFormatException.
     */
    private fun String.toNumber(): NumericValue =
        this.toLongOrNull()?.let { NumericValue.LongValue(it) }
            ?: NumericValue.DoubleValue(this.toDouble())

    /**
     * The parsed commands are thrown away here, so parseElement parses the same string again when
     * it builds the group.
     */
    private fun isCommandString(element: JsonElement): Boolean {
        val p = element as? JsonPrimitive ?: return false
        if (!p.isString) return false
        return parseCommands(p.content) != null
    }

    /**
     * Accepts "w", or 'u' or 'x' followed by any number of digits, including none, so "u" and
     * "x12" pass and "w5" does not. No group letter is also a command letter, so a leaf is never
     * both a command string and a group command.
     */
    private fun isGroupCommand(element: JsonElement): Boolean {
        val p = element as? JsonPrimitive ?: return false
        if (!p.isString) return false
        val s = p.content
        if (s.isEmpty()) return false
        if (s == "w") return true
        val prefix = s[0]
        if (prefix != 'u' && prefix != 'x') return false
        val rest = s.drop(1)
        return rest.all { it.isDigit() }
    }

    /**
     * Strings and booleans become Error entries carrying their text, null becomes Empty, and numbers
     * become Long when they fit and Double otherwise.
     */
    private fun List<JsonElement>.toPrimitiveList(): ParsedValue {
        // Positions in the result follow leaf order, and an object leaf becomes a "{object}"
        // placeholder error.
        val values = ArrayList<Result<Any?>>(this.size)
        for (element in this) {
            values.add(
                when (element) {
                    is JsonNull -> Result.Empty
                    is JsonObject -> Result.Error("{object}")
                    is JsonArray -> Result.Error("{Array}")
                    is JsonPrimitive ->
                        if (element.isString || element.booleanOrNull != null) Result.Error(element.content)
                        else Result.Success(element.content.toNumber())
                }
            )
        }
        return ParsedValue.ValueList(values)
    }

    private fun JsonObject.toObjectMap(): ParsedValue {
        // Keys stay strings and each member is parsed recursively, giving a PlainTable with one
        // entry per member.
        val map = HashMap<String, CommandResult>(this.size, 1f)
        for ((k, v) in this) map[k] = parseElement(v)
        return ParsedValue.StringMap(CommandTable.PlainTable(map))
    }

    /**
     * The kind of group value decides the key type. For example, ["u3", 2, {"1": 5, "a": 6}] uses
     * the numeric factory with argument LongValue(2) and limit 3 and drops key "a", while a string
     * value keeps every key.
     */
    private fun parseGroupValue(
        commands: List<Command>?,
        groupCommand: String,
        groupValue: JsonElement,
        valueJsonObject: JsonObject,
    ): Result<CommandGroup> = when(groupValue) {
        // Без значения группа строится с числовыми ключами
        is JsonNull -> Result.Success(buildGroup(commands, groupCommand, valueJsonObject, GroupFactory.NumericGroupFactory, null))
        // Объект и массив как значение группы не поддерживаются
        is JsonObject -> Result.Error("{bad cutoff}")
        is JsonArray -> Result.Error("{bad cutoff}")
        is JsonPrimitive -> {
            if (groupValue.isString) {
                // Строковое значение: ключи группы остаются строками
                Result.Success(buildGroup(commands, groupCommand, valueJsonObject, GroupFactory.StringGroupFactory, groupValue.content))
            } else if (groupValue.booleanOrNull != null) {
                // Логическое значение группы, как объект и массив, не поддерживается
                Result.Error("{bad cutoff}")
            } else {
                // Иначе значение разбирается как число
                Result.Success(buildGroup(commands, groupCommand, valueJsonObject, GroupFactory.NumericGroupFactory, groupValue.content.toNumber()))
            }
        }
    }

    /**
     * The limit comes from the digits after the letter and is 1 when there are none, so "u" gives
     * 1, "x12" gives 12 and "u0" gives 0. A digit run too long for an Int makes toInt throw
     * NumberFormatException, which is not caught here.
     */
    private fun <K> buildGroup(commands: List<Command>?, groupCommand: String, valueJsonObject: JsonObject, groupFactory: GroupFactory<K>, groupArg: K): CommandGroup {
        val chars = groupCommand.toList()
        val type = chars.first()
        val nChars = chars.drop(1)
        val limit = if (nChars.isEmpty()) 1
        else nChars.joinToString("").toInt()

        val value: ParsedValue = when {
            type == 'w' && nChars.isEmpty() -> groupFactory.createPlain(groupArg, valueJsonObject)
            type == 'u' -> groupFactory.createIndexed(limit, groupArg, valueJsonObject)
            type == 'x' -> groupFactory.createIndexedDefault(limit, groupArg, valueJsonObject)
            else -> throw IllegalArgumentException("invalid group command")
        }

        return CommandGroup(commands, value, null)
    }

    /**
     * Because arrays are flattened first, [["p"], [{}]] is read the same way as ["p", {}]. The
     * four-leaf group shape is tested first, then the three-leaf group shape, then the remaining
     * shapes in the order below.
     */
    fun parseElement(element: JsonElement): CommandResult {
        // Without this check a bare null would become one leaf and give a ValueList holding Empty
        // instead of a plain Empty result.
        if (element is JsonNull) return CommandResult(Result.Empty)
        val leavesAmount = element.countLeaves()
        val leaves = ArrayList<JsonElement>(leavesAmount)
        element.collectLeaves(leaves)

        // Reached for an empty array or for arrays that contain only empty arrays.
        if (leaves.isEmpty()) return CommandResult(Result.Empty)

        // Следует распарсить весь массив, а дальше разбираться с элементами
        if(leaves.size == 4 && isCommandString(leaves[0]) && isGroupCommand(leaves[1]) && leaves[3] is JsonObject) {
            // parseCommands cannot return null here, because isCommandString has already accepted
            // the same string.
            return CommandResult(parseGroupValue(parseCommands(leaves[0].jsonPrimitive.content), leaves[1].jsonPrimitive.content, leaves[2], leaves[3] as JsonObject))
        }

        if (leaves.size == 3 && isGroupCommand(leaves[0]) && leaves[2] is JsonObject) {
            return CommandResult(parseGroupValue(null, leaves[0].jsonPrimitive.content, leaves[1], leaves[2] as JsonObject))
        }

        return when {
            // A lone object becomes a string-keyed table with no commands.
            leaves.size == 1 && leaves[0] is JsonObject ->
                CommandResult(
                    Result.Success(
                        CommandGroup(
                            null,
                            (leaves[0] as JsonObject).toObjectMap(),
                            null
                        )
                    )
                )
            // A command string followed by exactly one object gives commands plus a string-keyed
            // table; this is the two-leaf form of the group shapes without a group command.
            leaves.size == 2 && isCommandString(leaves[0]) && leaves[1] is JsonObject ->
                CommandResult(
                    Result.Success(
                        CommandGroup(
                            parseCommands(leaves[0].jsonPrimitive.content),
                            (leaves[1] as JsonObject).toObjectMap(),
                            null
                        )
                    )
                )
            // A command string followed by anything else keeps the remaining leaves as a value
            // list, so ["p", 1, {}] gives Success(1) and an "{object}" error entry.
            leaves.size > 1 && isCommandString(leaves[0]) ->
                CommandResult(
                    Result.Success(
                        CommandGroup(
                            parseCommands(leaves[0].jsonPrimitive.content),
                            leaves.drop(1).toPrimitiveList(),
                            null
                        )
                    )
                )
            else -> CommandResult(
                Result.Success(
                    CommandGroup(
                        null,
                        leaves.toPrimitiveList(),
                        null
                    )
                )
            )
        }
    }
}
