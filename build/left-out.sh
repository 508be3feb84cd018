#!/usr/bin/env bash
# Brings files into the build as they compile: puts every file of left-out.txt back in (or only those given
# as arguments), then compiles and moves each file with an error back onto the list, until the build passes.
# left-out.txt is sectioned by reason ("# reason" lines, then files); the sections stay, and files that fail
# go under the "# still failing (not yet sorted)" heading at the top.
set -uo pipefail
cd "$(dirname "$0")/.."
mkdir -p target; touch left-out.txt
if [ $# -gt 0 ]; then printf '%s\n' "$@" | grep -vxFf - left-out.txt > left-out.tmp; mv left-out.tmp left-out.txt
else grep -v '^src/main/java/' left-out.txt > left-out.tmp; mv left-out.tmp left-out.txt; fi
h='# still failing (not yet sorted)'
for i in $(seq 1 40); do
  mvn -q -B compile > target/left-out.log 2>&1 && { echo "build passes after $i rounds"; exit 0; }
  bad=$(grep -oE '(file://)?/[^ :]*/target/generated-sources/app/[^ :]+\.(kt|java)' target/left-out.log \
        | sed -E 's#^(file://)?.*/target/generated-sources/app/#src/main/java/#' | sort -u)
  if [ -z "$bad" ]; then echo "errors outside the project's files:"; grep -E 'ERROR|^e:' target/left-out.log | head -20; exit 1; fi
  echo "round $i: $(echo "$bad" | wc -l) files out"
  { echo "$h"; { sed -n "/^$h\$/,/^#/p" left-out.txt | grep '^src/'; echo "$bad"; } | sort -u
    sed "/^$h\$/,/^#/{/^src\//d; /^$h\$/d}" left-out.txt; } > left-out.tmp && mv left-out.tmp left-out.txt
done
exit 1
