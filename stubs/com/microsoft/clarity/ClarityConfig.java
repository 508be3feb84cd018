// Stand-in for Microsoft Clarity's com.microsoft.clarity.ClarityConfig (com.microsoft.clarity:clarity is
// not served): the project id that Clarity.initialize is given.
package com.microsoft.clarity;

public final class ClarityConfig {
    private final String projectId;

    public ClarityConfig(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectId() {
        return projectId;
    }
}
