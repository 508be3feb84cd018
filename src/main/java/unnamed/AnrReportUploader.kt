/*
 * Reads ANR report files from a directory, keeps the valid ones sorted by their own comparison,
 * and sends at most five of them as a JSON array labelled "anr_reports". It returns early when
 * ErrorReporter disables this class or SdkChecks reports a restriction, and any throwable is
 * handed to ErrorReporter instead of escaping.
 */
package unnamed

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray

object AnrReportUploader {
    @JvmField
    val sending = AtomicBoolean(false)

    @JvmStatic
    fun sendAnrReports() {
        if (ErrorReporter.isDisabled(AnrReportUploader::class.java)) {
            return
        }

        try {
            if (SdkChecks.isRestricted()) {
                return
            }

            // A missing directory or a null listing both yield an empty array, so later steps
            // never see null.
            val anrReportFiles = ArrayUtils.getAnrReportsDirectory()?.let { anrDir ->
                anrDir.listFiles(AnrReportFileFilter.INSTANCE) ?: arrayOf()
            } ?: arrayOf<File>()

            val anrList = ArrayList<AnrReport>(anrReportFiles.size)
            for (anrReportFile in anrReportFiles) {
                anrList.add(AnrReport.fromFile(anrReportFile))
            }

            val validReportList = anrList.filter { report: AnrReport -> report.isValid() }
            val sortedValidReportList =
                validReportList.sortedWith { obj: AnrReport, other: AnrReport ->
                    obj.compareTo(other)
                }

            // At most the first five sorted reports are sent
            val reportString = JSONArray().apply {
                for (i in 0 until minOf(sortedValidReportList.size, 5)) {
                    put(sortedValidReportList[i])
                }
            }

            // The callback receives the whole sorted list, not only the five that were sent.
            ArrayUtils.sendReports(
                "anr_reports",
                reportString,
                ReportsSentCallback(sortedValidReportList, 2)
            )
        } catch (t: Throwable) {
            ErrorReporter.report(t, AnrReportUploader::class.java)
        }
    }
}
