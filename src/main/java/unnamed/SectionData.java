package unnamed;

/**
 * One keyed section, as a section cache and a view model bridge hold it.
 */
public final class SectionData {
}
