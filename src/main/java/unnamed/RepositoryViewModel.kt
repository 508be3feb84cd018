/*
 * Hands its AuthProviderBase to RepositoryBase unchanged and adds no members.
 */
package unnamed

class RepositoryViewModel(repository: AuthProviderBase) : RepositoryBase(repository)
