#!/usr/bin/env bash
# Brings files into the build as they compile: puts every file of left-out.txt back in (or only those given
# as arguments), then compiles and moves each file with an error back onto the list, until the build passes.
set -uo pipefail
cd "$(dirname "$0")/.."
mkdir -p target; touch left-out.txt
if [ $# -gt 0 ]; then printf '%s\n' "$@" | grep -vxFf - left-out.txt > left-out.tmp; mv left-out.tmp left-out.txt
else : > left-out.txt; fi
for i in $(seq 1 40); do
  mvn -q -B compile > target/left-out.log 2>&1 && { echo "build passes after $i rounds"; exit 0; }
  bad=$(grep -oE '(file://)?/[^ :]*/target/generated-sources/app/[^ :]+\.(kt|java)' target/left-out.log \
        | sed -E 's#^(file://)?.*/target/generated-sources/app/#src/main/java/#' | sort -u)
  if [ -z "$bad" ]; then echo "errors outside the project's files:"; grep -E 'ERROR|^e:' target/left-out.log | head -20; exit 1; fi
  echo "round $i: $(echo "$bad" | wc -l) files out"
  { cat left-out.txt; echo "$bad"; } | sort -u > left-out.tmp && mv left-out.tmp left-out.txt
done
exit 1
