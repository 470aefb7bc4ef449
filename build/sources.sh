#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources): copies src/main/java into
# target/java less the paths in build/left-out.txt, the files that do not compile yet.
set -euo pipefail
: "${BASEDIR:?}" "${TARGET:?}"
rm -rf "$TARGET/java"; mkdir -p "$TARGET/java"
tar -C "$BASEDIR/src/main/java" --exclude-from="$BASEDIR/build/left-out.txt" -cf - . | tar -C "$TARGET/java" -xf -
