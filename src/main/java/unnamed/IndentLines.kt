package unnamed

class IndentLines(private val indent: String) : (String) -> String {
    // Blank lines are padded up to the indent; other lines get the indent prepended
    override fun invoke(line: String) = if (line.isBlank()) {
        // Blank lines at least as long as the indent are left unchanged.
        if (line.length < indent.length) indent else line
    } else {
        indent + line
    }
}
