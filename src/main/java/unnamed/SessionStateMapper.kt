package unnamed

object SessionStateMapper : Function1<GroupLimit, StringGroup> {

    override fun invoke(group: GroupLimit) : StringGroup {
        return StringGroup(group.value())
    }

}
