package unnamed

// Called with the failure; answers with the workspace from the service instead.
internal class WorkspaceLookupFunction(
    private val owner: WorkspaceServiceHolder,
    private val workspaceId: String
) : Function1<Throwable, Any> {
    /**
     * The failure is ignored; every call asks the service for the workspace again.
     */
    override fun invoke(it: Throwable): Any = ResultWrapper.wrap(owner.workspaceService.getWorkspace(workspaceId))
}
