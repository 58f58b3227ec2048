#!/usr/bin/env bash
# Starts the program: the replacement server, then Apps and the launcher activity under Robolectric; prints each
# screen the app reaches and the texts it shows. Extra arguments go to Maven, e.g. -Dstart.returning=true.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false -Dtest.output.to.file=false "$@" \
  | grep -E '^(SCREEN:|  \|)|ERROR|FAIL'
