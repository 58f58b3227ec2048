#!/usr/bin/env bash
# Starts the program: the replacement server, then Apps and, as a phone's launcher does, the activity the manifest names
# with MAIN/LAUNCHER under Robolectric; prints each screen the app reaches and the texts it shows. Extra arguments go to
# Maven, e.g. -Dstart.returning=true, or -Dstart.user=zhangsan -Dstart.password=Zs123456 (that seeded user logs in at
# the server first and the app keeps the session token it issued).
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false -Dtest.output.to.file=false "$@" \
  | grep -E '^(SCREEN:|  \|)|ERROR|FAIL'
